/*
 * Wraps a parameter map for the superclass u. b() returns ParamEncoder.buildUrl over the map and
 * the field c, which a(String) sets, and a() returns null.
 */
package com.autonavi.minimap.fishing;

import java.util.Map;

import org.json.JSONObject;

import com.umeng.common.net.u;

public class ParamsRequest extends u {
    private Map<String, Object> params;

    public ParamsRequest(Map<String, Object> params) {
        super("");
        this.params = params;
    }

    @Override
    public JSONObject a() {
        return null;
    }

    @Override
    public String c() {
        return u.b;
    }

    @Override
    public String b() {
        return ParamEncoder.buildUrl(this.params, this.c).toString();
    }

    @Override
    public void a(String url) {
        this.c = url;
    }
}
