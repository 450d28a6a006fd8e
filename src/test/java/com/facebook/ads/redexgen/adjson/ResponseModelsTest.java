/*
 * Tests the models parsed from ad response JSON: AdInfoList, the AdInfoSummary and NativeAdConfig
 * from AdResponseParser, and AdSlotConfig. Two models go through readBack, a Java serialization
 * round trip, so the checks also prove their fields survive serialization. Field names and default
 * texts come from each class's own tables, so the test builds JSON with exactly the names the
 * parsers read.
 */
package com.facebook.ads.redexgen.adjson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResponseModelsTest {
    @SuppressWarnings("unchecked")
    private static <T> T readBack(T value) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the writer first makes sure every byte is written before reading starts.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            return (T) in.readObject();
        }
    }

    @Test
    public void singleAdListFromResponseAndBack() throws Exception {
        // media holds three empty objects and the count is expected to be 3, so the count depends
        // on the array's length, not on what its entries contain.
        JSONObject response = new JSONObject("{\"creative\":{\"media\":[{},{},{}],\"media_item\":{\"url\":\"u\"}}}");
        AdInfoList list = readBack(AdInfoList.fromJson(response));
        assertEquals(AdInfoList.decodeString(0, 14, 64), list.type);
        assertEquals(response.toString(), list.responseJson);
        assertEquals(response.toString(), list.getPrimaryAd().json);
        assertEquals(3, list.getMediaCount());
        assertEquals(1, list.getMediaItemCount());

        // An empty response gives zero counts rather than an exception.
        AdInfoList empty = AdInfoList.fromJson(new JSONObject());
        assertEquals(0, empty.getMediaCount());
        assertEquals(0, empty.getMediaItemCount());
    }

    @Test
    public void responseTextsOrTheirDefaults() throws Exception {
        // Eight field names come from the parser's table. Each is filled with "value of" plus its
        // own name, so every check can tell which field landed in which member.
        String[] fields = {
                AdResponseParser.decodeString(84, 11, 15), AdResponseParser.decodeString(95, 4, 53),
                AdResponseParser.decodeString(293, 14, 96), AdResponseParser.decodeString(307, 28, 43),
                AdResponseParser.decodeString(208, 17, 56), AdResponseParser.decodeString(335, 8, 42),
                AdResponseParser.decodeString(165, 30, 13), AdResponseParser.decodeString(75, 9, 64)};
        JSONObject texts = new JSONObject();
        for (String field : fields) {
            texts.put(field, "value of " + field);
        }
        // All the texts live under one object key, which parseAdInfo, parseConfig and getLabelText
        // each read from.
        JSONObject response = new JSONObject().put(AdResponseParser.decodeString(46, 12, 35), texts);

        AdInfoSummary summary = AdResponseParser.parseAdInfo(response);
        assertEquals("value of " + fields[0], summary.callToActionText);
        assertEquals("value of " + fields[1], summary.placementKey);
        NativeAdConfig config = AdResponseParser.parseConfig(response);
        assertEquals("value of " + fields[2], config.socialContext);
        assertEquals("value of " + fields[3], config.iconUrl);
        assertEquals("value of " + fields[4], config.advertiser);
        assertEquals("value of " + fields[5], config.descriptionText);
        assertEquals("value of " + fields[6], config.body);
        assertEquals("value of " + fields[7], AdResponseParser.getLabelText(response));

        // Without the texts object, and with it but empty, every text is its coded default.
        for (JSONObject json : new JSONObject[]{new JSONObject(), new JSONObject().put(AdResponseParser.decodeString(46, 12, 35), new JSONObject())}) {
            summary = AdResponseParser.parseAdInfo(json);
            assertEquals(AdResponseParser.decodeString(58, 17, 121), summary.callToActionText);
            assertEquals(AdResponseParser.decodeString(204, 4, 12), summary.placementKey);
            config = AdResponseParser.parseConfig(json);
            assertEquals(AdResponseParser.decodeString(0, 46, 109), config.socialContext);
            assertEquals(AdResponseParser.decodeString(116, 49, 55), config.iconUrl);
            assertEquals(AdResponseParser.decodeString(99, 17, 89), config.advertiser);
            assertEquals(AdResponseParser.decodeString(285, 8, 38), config.descriptionText);
            assertEquals(AdResponseParser.decodeString(225, 60, 44), config.body);
            assertEquals(AdResponseParser.decodeString(195, 9, 98), AdResponseParser.getLabelText(json));
        }
    }

    @Test
    public void slotSettingsFromResponseAndBack() throws Exception {
        // The network name and page URL are read from this nested object, not from the slot level.
        JSONObject texts = new JSONObject()
                .put(AdSlotConfig.decodeString(23, 18, 63), "network")
                .put(AdSlotConfig.decodeString(93, 16, 18), "https://example.com/page");
        JSONObject slot = new JSONObject()
                .put(AdSlotConfig.decodeString(76, 17, 38), AdFormat.NATIVE.name())
                .put(AdSlotConfig.decodeString(73, 3, 119), "placement-1")
                .put(AdSlotConfig.decodeString(109, 19, 14), "Display name")
                .put(AdSlotConfig.decodeString(0, 12, 61), texts)
                .put(AdSlotConfig.decodeString(12, 11, 57), AdSizeType.BANNER_HEIGHT_90.getValue())
                .put(AdSlotConfig.decodeString(41, 32, 94), 1200)
                .put(AdSlotConfig.decodeString(186, 17, 123), false)
                .put(AdSlotConfig.decodeString(128, 15, 10), true);
        // The priority key sits at the top level of the response, beside the slot object rather
        // than inside it.
        JSONObject response = new JSONObject()
                .put(AdSlotConfig.decodeString(143, 13, 124), slot)
                .put(AdSlotConfig.decodeString(248, 19, 25), 3);

        // The config goes through the serialization round trip before any getter is called, so
        // every value below is checked on the read-back copy.
        AdSlotConfig config = readBack(AdSlotConfig.parseSlot(response));
        assertEquals(AdFormat.NATIVE, config.getFormat());
        assertEquals("placement-1", config.getPlacementId());
        assertEquals("Display name", config.getDisplayName());
        assertEquals(3, config.getPriority());
        assertEquals("network", config.getNetworkName());
        assertEquals("https://example.com/page", config.getPageUrl());
        assertEquals(AdSizeType.BANNER_HEIGHT_90, config.getAdSize());
        assertEquals(1200, config.getTimeoutMs());
        assertEquals(false, config.isEnabled());
        assertEquals(true, config.cacheable);
        // The first priority key wins over the second.
        response.put(AdSlotConfig.decodeString(169, 17, 30), 7);
        assertEquals(7, AdSlotConfig.parseSlot(response).getPriority());

        // An unknown format string and a size value that matches no AdSizeType fall back to their
        // DEFAULT constants rather than failing.
        AdSlotConfig defaults = AdSlotConfig.parseSlot(new JSONObject().put(AdSlotConfig.decodeString(143, 13, 124),
                new JSONObject().put(AdSlotConfig.decodeString(76, 17, 38), "unknown").put(AdSlotConfig.decodeString(12, 11, 57), 12345)));
        assertEquals(AdFormat.DEFAULT, defaults.getFormat());
        assertEquals("", defaults.getPlacementId());
        assertEquals(0, defaults.getPriority());
        assertEquals(AdSlotConfig.decodeString(156, 13, 52), defaults.getNetworkName());
        assertEquals(AdSlotConfig.decodeString(203, 45, 106), defaults.getPageUrl());
        assertEquals(AdSizeType.DEFAULT, defaults.getAdSize());
        // A missing timeout gives 5000 ms, compared with the 1200 read above when the field is
        // present.
        assertEquals(5000, defaults.getTimeoutMs());
        assertEquals(true, defaults.isEnabled());
        assertEquals(false, defaults.cacheable);
        assertNull(defaults.getExtraData());

        // With no slot object at all, the result is null rather than a config filled with
        // defaults.
        assertNull(AdSlotConfig.parseSlot(new JSONObject()));
    }
}
