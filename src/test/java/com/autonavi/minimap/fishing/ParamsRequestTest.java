/*
 * Feeds two parameters, one text with spaces and one integer, into a ParamsRequest and compares
 * the results with a fixed encoded URL and "GET".
 */
package com.autonavi.minimap.fishing;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

public class ParamsRequestTest {
	@Test
	public void urlIsTheBaseFollowedByTheEncodedParameters() {
		// A LinkedHashMap keeps insertion order, so the expected query lists "fish name" first;
		// its space is encoded as '+'.
		Map<String, Object> params = new LinkedHashMap<>();
		params.put("fish name", "Rainbow trout");
		params.put("lb", 12);
		ParamsRequest request = new ParamsRequest(params);
		request.a("http://localhost/catch");
		assertEquals("http://localhost/catch?fish+name=Rainbow+trout&lb=12", request.b());
		assertEquals("GET", request.c());
	}
}
