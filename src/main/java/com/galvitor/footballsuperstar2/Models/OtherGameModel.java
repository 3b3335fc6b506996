package com.galvitor.footballsuperstar2.Models;

/**
 * One tile of the other-games grid: name, icon drawable id and store URL ("" for tiles that do
 * nothing when tapped).
 */
public class OtherGameModel {
    private String mName;
    private int mImage;
    /**
     * A drawable resource id. mURL "" means tapping the tile does nothing.
     */
    private String mURL;

    public OtherGameModel(String name, int image, String url){
        mName=name;
        mImage=image;
        mURL=url;
    }

    public String getName() {
        return mName;
    }
    public int getImage() {
        return mImage;
    }
    public String getURL() {
        return mURL;
    }

}
