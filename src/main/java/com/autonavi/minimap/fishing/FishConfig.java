/*
 * Holds the game's level-dependent random tuning and lookup tables. pickFish draws an entry from
 * fishTypes, sets its scale and loads its frames, while randomBiteDelay, randomDepth and
 * randomDistance return per-level integer ranges. Every random value comes from randomLong, whose
 * rounding and clamping shape all these ranges. getFishImages and getVideoFrames map an id to
 * three drawable resource ids, and openMarket opens the app's own store page.
 */
package com.autonavi.minimap.fishing;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.bradevo.datamold.AnimationFrames;
import com.bradevo.flickfishing.R;

/**
 * 游戏配置
 */
public class FishConfig {
	public static String bannerAdUnitId = "ca-app-pub-0000000000000000/0000000000";

	public static String interstitialAdUnitId = "ca-app-pub-0000000000000000/0000000001";
	
	/**
	 * Returns three drawable ids for fish id 0 to 7. Ids 3 and 6 get the same images, and any
	 * other id leaves all three entries at 0.
	 */
	public static int[] getFishImages(int id) {
    	int[] images = new int[3];
    	switch (id) {
		case 0:
			images[0] = R.drawable.tai_yang_yu1;
			images[1] = R.drawable.tai_yang_yu2;
			images[2] = R.drawable.tai_yang_yu3;
			break;
		case 1:
			images[0] = R.drawable.xiao_zui_lv_yu1;
			images[1] = R.drawable.xiao_zui_lv_yu2;
			images[2] = R.drawable.xiao_zui_lv_yu3;
			break;
		case 2:
			images[0] = R.drawable.li_yu1;
			images[1] = R.drawable.li_yu2;
			images[2] = R.drawable.li_yu3;
			break;
		case 3:
			images[0] = R.drawable.hong_zun_yu1;
			images[1] = R.drawable.hong_zun_yu2;
			images[2] = R.drawable.hong_zun_yu3;
			break;
		case 4:
			images[0] = R.drawable.gui_yu1;
			images[1] = R.drawable.gui_yu2;
			images[2] = R.drawable.gui_yu3;
			break;
		case 5:
			images[0] = R.drawable.da_zui_lu_yu1;
			images[1] = R.drawable.da_zui_lu_yu2;
			images[2] = R.drawable.da_zui_lu_yu3;
			break;
		case 6:
			images[0] = R.drawable.hong_zun_yu1;
			images[1] = R.drawable.hong_zun_yu2;
			images[2] = R.drawable.hong_zun_yu3;
			break;
		case 7:
			images[0] = R.drawable.xun_yu1;
			images[1] = R.drawable.xun_yu2;
			images[2] = R.drawable.xun_yu3;
			break;
		}
    	return images;
    }
	
    /**
     * Each entry's first argument equals its array index, so the seed computed in pickFish selects
     * the type with that id.
     */
    public static AnimationFrames fishTypes[] = new AnimationFrames[] {
            new AnimationFrames(0, "Sunfish/Crappie", 0),
            new AnimationFrames(1, "Small mouth Bass", 0),
            new AnimationFrames(2, "Carp", 3),
            new AnimationFrames(3, "Rainbow trout", 3),
            new AnimationFrames(4, "Salmon", 3),
            new AnimationFrames(5, "Large mouth Bass", 6),
            new AnimationFrames(6, "Trout", 3),
            new AnimationFrames(7, "Sturgeon", 3)
    };

    /**
     * Returns the fishTypes element itself, so setting scale here overwrites the scale of any
     * earlier pick of the same type. A level outside 0 to 3 gets fishTypes[1] with its scale
     * unchanged, apart from the clamp below.
     */
    public static AnimationFrames pickFish(int level, Context context) {

        long seed;
        AnimationFrames fish = null;

        if (level == 0) {
            // Because randomLong turns 0 into 1, this draws 1 to 6. Then 1 maps to index 0, 2 or 3
            // to index 1, 4 or 5 to index 2, and 6 to a second draw over the table. For example, a
            // raw random value of 0.4 gives 2.4, which rounds to 2 and picks index 1.
            seed = randomLong(0, 6);
            if (seed == 6) {
                seed = randomLong(0, fishTypes.length - 1);
            } else if (seed == 0 || seed == 1) {
                seed = 0;
            } else if (seed == 2 || seed == 3) {
                seed = 1;
            } else if (seed == 4 || seed == 5) {
                seed = 2;
            }

            fish = (fishTypes[(int) seed]);

            fish.scale = (int) randomLong(1, 8);
        } else if (level == 1) {
            // A draw of 1 or 2 gives index 6, 3 to 5 gives index 4, and 6 gives a draw over the
            // whole table.
            seed = randomLong(0, 6);
            if (seed <= 2) {
                seed = 6;
            } else if (seed <= 5) {
                seed = 4;
            } else if (seed == 6) {
                seed = randomLong(0, fishTypes.length - 1);
            }

            fish = (fishTypes[(int) seed]);

            // The draw is below 18 for raw random values under about 0.87, so most level 1 fish
            // get scale 7 to 14 and the rest get 15 to 20. Level 3 splits the same way below.
            if (randomLong(1, 20) < 18) {
                fish.scale = (int) randomLong(7, 14);
            } else {
                fish.scale = (int) randomLong(15, 20);
            }
        } else if (level == 2) {
            seed = randomLong(0, 7);

            fish = (fishTypes[(int) seed]);

            fish.scale = (int) randomLong(1, 20);
        } else if (level == 3) {
            seed = randomLong(0, 7);

            fish = (fishTypes[(int) seed]);

            if (randomLong(1, 20) < 18) {
                fish.scale = (int) randomLong(8, 20);
            } else {
                fish.scale = (int) randomLong(1, 7);
            }
        }

        if (fish == null) {
            fish = (fishTypes[1]);
        }

        // This keeps the scale at least 1.
        if (fish.scale <= 0) {
            fish.scale = 1;
        }

        fish.loadFrames(context);

        return fish;
    }

    /**
     * Levels 0 to 3 each have their own inclusive range, and any other level uses 15 to 22.
     */
    public static int randomBiteDelay(int level_num) {
        int weight;

        if (level_num == 0)
            weight = (int) randomLong(15, 20);
        else if (level_num == 1) {
            weight = (int) randomLong(20, 26);
        } else if (level_num == 2) {
            weight = (int) randomLong(18, 22);
        } else if (level_num == 3) {
            weight = (int) randomLong(15, 25);
        } else
            weight = (int) randomLong(15, 22);

        return weight;

    }

    /**
     * Any level other than 0 to 3 uses 20 to 22.
     */
    public static int randomDepth(int level_num) {
        int length;

        if (level_num == 0)
            length = (int) randomLong(8, 12);
        else if (level_num == 1) {
            length = (int) randomLong(20, 26);
        } else if (level_num == 2) {
            length = (int) randomLong(22, 30);
        } else if (level_num == 3) {
            length = (int) randomLong(20, 30);
        } else
            length = (int) randomLong(20, 22);

        return length;

    }

    /**
     * Any level other than 0 to 3 uses 40 to 55.
     */
    public static int randomDistance(int level_num) {
        int distance;

        if (level_num == 0)
            distance = (int) randomLong(30, 40);
        else if (level_num == 1) {
            distance = (int) randomLong(40, 50);
        } else if (level_num == 2) {
            distance = (int) randomLong(45, 65);
        } else if (level_num == 3) {
            distance = (int) randomLong(40, 50);
        } else
            distance = (int) randomLong(40, 55);

        return distance;

    }

    /**
     * Any id other than 0 to 3 gets the same frames as id 0.
     */
    public static int[] getVideoFrames(int id) {
        int[] images = new int[3];

        if (id == 0) {
            images[0] = R.drawable.vid_jl0;
            images[1] = R.drawable.vid_jl1;
            images[2] = R.drawable.vid_jl2;
        } else if (id == 1) {
            images[0] = R.drawable.vid_xsm0;
            images[1] = R.drawable.vid_xsm1;
            images[2] = R.drawable.vid_xsm2;
        } else if (id == 2) {
            images[0] = R.drawable.vid1;
            images[1] = R.drawable.vid2;
            images[2] = R.drawable.vid3;
        } else if (id == 3) {
            images[0] = R.drawable.vid_sc0;
            images[1] = R.drawable.vid_sc1;
            images[2] = R.drawable.vid_sc2;
        } else {
            images[0] = R.drawable.vid_jl0;
            images[1] = R.drawable.vid_jl1;
            images[2] = R.drawable.vid_jl2;
        }

        return images;

    }

    /**
     * Rounds Math.random() scaled by max - min, so the result lies in min..max inclusive and each
     * end is half as likely as an inner value. Any result of 0 or less becomes 1. With
     * randomLong(0, 6), 1 comes out about a quarter of the time.
     */
    public static long randomLong(int min, int max) {
        long randomLong = Math.round(Math.random() * (max - min)) + min;
        if (randomLong <= 0l) {
            randomLong = 1;
        }
        return randomLong;

    }

    public static int randomUnitPrice() {
        return (int) randomLong(6, 10);
    }

    /**
     * The URI is built from the running app's package name, so it targets this app's own listing.
     */
    public static void openMarket(Activity activity) {
        // Start market activity
        Uri marketUri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);
        // Without an installed app that handles market URIs there is no page to open.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }


}
