/*
 * Wraps one ad parsed from a JSON response in a one-element list and gives the list a type string
 * decoded from a static byte table. The ad and the list both keep the same source JSON. Media
 * counts come from the creative of the ad returned by getPrimaryAd.
 */
package com.facebook.ads.redexgen.adjson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public final class AdInfoList extends AdInfoBase implements Serializable {
    /**
     * The static initializer fills this once; the fromJson call reads all 14 bytes.
     */
    public static byte[] encodedStrings;
    public static final long serialVersionUID = 2751287062553772011L;

    static {
        initEncodedStrings();
    }

    @Override // com.facebook.ads.redexgen.adjson.AdInfoBase
    public final int getMediaCount() {
        return getPrimaryAd().getCreative().getMediaCount();
    }

    // Decodes an XOR-obfuscated string from the encoded byte table.
    public static String decodeString(int offset, int length, int key) {
        // copyOfRange pads with zero bytes if offset plus length runs past the table; each byte is
        // XORed with key and this class's constant, then built with the default charset.
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int index = 0; index < bytes.length; index++) {
            bytes[index] = (byte) (bytes[index] ^ key ^ 0x69);
        }
        return new String(bytes);
    }

    public static void initEncodedStrings() {
        encodedStrings = new byte[]{91, 76, 94, 72, 91, 77, 76, 77, 118, 95, 64, 77, 76, 70};
    }

    public static AdInfoList fromJson(JSONObject json) {
        AdInfo adInfo = AdInfo.fromJson(json);
        adInfo.setSingle(true);
        adInfo.setJson(json);
        ArrayList<AdInfo> arrayList = new ArrayList<>();
        arrayList.add(adInfo);
        AdInfoList adInfoList = new AdInfoList(arrayList);
        adInfoList.setResponseJson(json);
        adInfoList.setType(decodeString(0, 14, 64));
        return adInfoList;
    }

    @Override // com.facebook.ads.redexgen.adjson.AdInfoBase
    public final int getMediaItemCount() {
        // Gives 1 or 0, depending only on whether the creative has a media item.
        if (getPrimaryAd().getCreative().getMediaItem() != null) {
            return 1;
        }
        return 0;
    }

    public AdInfoList(List<AdInfo> list) {
        super(list);
    }
}
