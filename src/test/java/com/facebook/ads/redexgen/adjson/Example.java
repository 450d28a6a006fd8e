/*
 * Runs the library end to end under Robolectric and prints what comes back. It builds a JSON
 * response whose slot and text field names come from the AdSlotConfig and AdResponseParser tables,
 * then parses it into an AdSlotConfig and a NativeAdConfig. It binds one carousel card from the
 * parsed advertiser and body and drives the main looper until the impression callback fires. The
 * parsed placement id goes into the AdRequest params, so it appears again in the printed
 * impression.
 */
package com.facebook.ads.redexgen.adjson;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.SparseBooleanArray;
import android.widget.LinearLayout;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.Collections;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The library in use, with Robolectric as the app's host: `mvn -B test -Dtest=Example`. It prints
 * what the library gives back and checks nothing; it is not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws Exception {
        // A response with a slot object and the texts of a native ad; the field names come from
        // the library's own tables.
        JSONObject slot = new JSONObject()
                .put(AdSlotConfig.decodeString(73, 3, 119), "home-carousel")
                .put(AdSlotConfig.decodeString(76, 17, 38), "NATIVE")
                .put(AdSlotConfig.decodeString(41, 32, 94), 3000);
        JSONObject texts = new JSONObject()
                .put(AdResponseParser.decodeString(208, 17, 56), "Example Shoes")
                .put(AdResponseParser.decodeString(165, 30, 13), "Light running shoes for every day.");
        // The slot object and the texts object sit under two separate top-level keys of the same
        // response.
        JSONObject response = new JSONObject()
                .put(AdSlotConfig.decodeString(143, 13, 124), slot)
                .put(AdResponseParser.decodeString(46, 12, 35), texts);

        // parseSlot gives null for a response without the slot key, as ResponseModelsTest shows;
        // here the key is present.
        AdSlotConfig config = AdSlotConfig.parseSlot(response);
        System.out.println("slot: placement " + config.getPlacementId() + ", format " + config.getFormat()
                + ", size " + config.getAdSize() + ", timeout " + config.getTimeoutMs() + " ms, enabled " + config.isEnabled());
        NativeAdConfig ad = AdResponseParser.parseConfig(response);
        System.out.println("native ad: advertiser '" + ad.advertiser + "', body '" + ad.body + "'");

        // One carousel card, bound and shown in an activity until its impression is reported.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppContext context = new AppContext(activity);
        LinearLayout row = new LinearLayout(activity);
        activity.setContentView(row);
        // The temporary file is deleted on JVM exit, so repeated runs leave nothing behind. The
        // 64x32 PNG gives the image view a real bitmap.
        File image = File.createTempFile("card", ".png");
        image.deleteOnExit();
        ImageIO.write(new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB), "png", image);
        // The tracker watches the whole row, with 50 as its second argument; its task only prints
        // when it runs.
        AssetDownloader carouselTracker = new AssetDownloader(row, 50, new BaseTask() {
            @Override
            public void run() {
                System.out.println("carousel on screen");
            }
        }, context);
        NativeAdLayout card = new NativeAdLayout(context);
        // The card gets width 120, margins 16 and 8, and 1 as the last argument. The logged array
        // is fresh, so position 0 is free to report.
        NativeAdViewHolder holder = new NativeAdViewHolder(card, new SparseBooleanArray(), carouselTracker, 120, 16, 8, 1, context);
        AdItem item = new AdItem(0, new AdItem.AdData(new AdItem.Media(image.toURI().toString(), null),
                new AdItem.Text(ad.advertiser, ad.body), "Shop now"), Collections.singletonMap("card", "0"));
        boolean[] reported = {false};
        // The callback sets the flag that ends the loop below, and the identity resolver leaves
        // the file URI unchanged.
        holder.bind(item, (token, params) -> {
            System.out.println("impression of " + token + ": " + params);
            reported[0] = true;
        }, url -> url, new AdRequest(Collections.singletonMap("placement", config.getPlacementId())), "token-42");
        // The card is added after bind, so it is laid out with the params that bind set.
        row.addView(card);
        // The stepping matches CarouselCardTest: up to 50 steps, each a 20 ms real sleep plus 100
        // ms of looper time, stopping once the callback has set the flag.
        for (int step = 0; step < 50 && !reported[0]; step++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The size is read after the looper has run and layout has happened. If no impression came
        // within the 5 s, the line still prints.
        System.out.println("card: " + card.getWidth() + "x" + card.getHeight() + " px, title '" + card.titleView.getText()
                + "', button '" + card.ctaButton.getText() + "', image shown " + (card.imageView.getDrawable() != null));
    }
}
