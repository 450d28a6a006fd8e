/*
 * Tests NativeAdViewHolder binding AdItem data into NativeAdLayout cards placed in one row of a
 * live activity. It also tests the AssetDownloader trackers that decide when a card counts as
 * seen. All holders in a test share a callback that records each impression as its token plus
 * sorted params, a resolver that prefixes URLs, one request, and one logged array marking
 * positions already reported. runMainThread advances the main looper so image loads and tracker
 * checks can run. The tests then check card width and margins, texts, video visibility, one
 * impression per position, and that a stopped tracker or an empty token reports nothing.
 */
package com.facebook.ads.redexgen.adjson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CarouselCardTest {
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();
    private final List<String> impressions = new ArrayList<>();
    /**
     * The params are copied into a TreeMap so the recorded text lists keys in sorted order, which
     * the expected strings depend on.
     */
    private final Callback callback = (token, params) -> impressions.add(token + " " + new TreeMap<>(params));
    /**
     * Every URL gets a visible prefix, which shows that the video URI went through the resolver.
     */
    private final UrlResolver resolver = url -> "file:///cache/" + url;
    private final AdRequest request = new AdRequest(Collections.singletonMap("request", "r1"));
    /**
     * Every holder in a test shares this array. The tests expect a position set to true never to
     * be reported again.
     */
    private final SparseBooleanArray logged = new SparseBooleanArray();
    private AppContext context;
    private LinearLayout row;
    private String imageUrl;

    @Before
    public void setUp() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        context = new AppContext(activity);
        row = new LinearLayout(activity);
        activity.setContentView(row);
        File image = folder.newFile("card.png");
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", image);
        // A real 40x20 PNG in a temporary folder, loaded through a file URI, gives the image view
        // an actual drawable.
        imageUrl = image.toURI().toString();
    }

    private static AdItem item(int position, String image, String video) {
        return new AdItem(position, new AdItem.AdData(new AdItem.Media(image, video),
                new AdItem.Text("Title " + position, "Body " + position), "Install " + position),
                Collections.singletonMap("card", Integer.toString(position)));
    }

    // Binds as the carousel's adapter does, which then lays the card out in its row.
    private void bind(NativeAdViewHolder holder, AdItem item, String token) {
        holder.bind(item, callback, resolver, request, token);
        // addView throws if the view already has a parent, so the layout is removed first.
        // removeView does nothing when the card is not in the row, so this also works for the
        // first bind.
        row.removeView(holder.adLayout);
        row.addView(holder.adLayout);
    }

    // Runs the main thread in steps of 100 ms while images load, until the condition holds or 5 s
    // have passed.
    private static void runMainThread(BooleanSupplier until) throws InterruptedException {
        // Each of at most 50 steps sleeps 20 ms of real time so background image loads can finish.
        // It also moves the looper clock 100 ms, giving up to 5 s of looper time in total.
        for (int step = 0; step < 50 && !until.getAsBoolean(); step++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private AssetDownloader tracker(View view, List<String> runs) {
        // The tracker covers the given view and takes 10 as its second argument. Its task only
        // appends "run", so the runs list shows how many times it fired.
        return new AssetDownloader(view, 10, new BaseTask() {
            @Override
            public void run() {
                runs.add("run");
            }
        }, context);
    }

    @Test
    public void eachCardReportsItsImpressionOnceAfterBeingOnScreen() throws Exception {
        List<String> sharedRuns = new ArrayList<>();
        AssetDownloader shared = tracker(row, sharedRuns);
        // The three items have a null video, an empty video and "video.mp4"; only the last is
        // expected to make the video view visible.
        AdItem[] items = {item(0, imageUrl, null), item(1, imageUrl, ""), item(2, imageUrl, "video.mp4")};
        List<NativeAdViewHolder> holders = new ArrayList<>();
        for (AdItem item : items) {
            NativeAdViewHolder holder = new NativeAdViewHolder(new NativeAdLayout(context), logged, shared, 80, 16, 4, 3, context);
            holders.add(holder);
            bind(holder, item, "token-" + item.getPosition());
        }
        runMainThread(() -> impressions.size() == 3);

        // These are the {left, right} margins per position: 16 on the outer side of the first and
        // last cards, and 4 on every inner side. For example, position 0 gets left 16 and right 4.
        int[][] margins = {{16, 4}, {4, 4}, {4, 16}};
        for (int i = 0; i < 3; i++) {
            NativeAdLayout layout = holders.get(i).adLayout;
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
            assertEquals(80, params.width);
            assertEquals(margins[i][0], params.leftMargin);
            assertEquals(margins[i][1], params.rightMargin);
            // The holder is expected to tag its layout with the item's position under this key.
            assertEquals(i, layout.getTag(-1593835536));
            assertEquals("Title " + i, layout.titleView.getText().toString());
            assertEquals("Body " + i, layout.descriptionView.getText().toString());
            assertEquals("Install " + i, layout.ctaButton.getText().toString());
            assertNotNull(layout.imageView.getDrawable());
            assertEquals(i == 2 ? View.VISIBLE : View.GONE, layout.videoView.getVisibility());
        }
        assertEquals("file:///cache/video.mp4", shadowOf(holders.get(2).adLayout.videoView).getVideoURIString());
        assertEquals(3, impressions.size());
        for (int i = 0; i < 3; i++) {
            // The TreeMap order puts card first, then request, then visible_percent. All three
            // cards were fully visible.
            assertTrue(impressions.contains("token-" + i + " {card=" + i + ", request=r1, visible_percent=100}"));
            assertTrue(logged.get(i));
        }
        // The shared row tracker fired only once, even though three cards used it.
        assertEquals(1, sharedRuns.size());

        for (int i = 0; i < 3; i++) {
            bind(holders.get(i), items[i], "token-" + i);
        }
        // A condition that never holds runs all 50 steps, so any late extra impression would show
        // up in the count.
        runMainThread(() -> false);
        assertEquals(3, impressions.size());

        // A card that is recycled for a logged position before its own ad was seen reports neither.
        bind(holders.get(0), item(3, imageUrl, null), "token-3");
        // Position 3 is replaced before the main thread runs, so its card is never seen. Position
        // 0 is already marked in logged, so rebinding it reports nothing either.
        bind(holders.get(0), items[0], "token-0");
        runMainThread(() -> false);
        assertEquals(3, impressions.size());
        assertFalse(logged.get(3));
    }

    @Test
    public void trackerRules() throws Exception {
        List<String> runs = new ArrayList<>();
        AssetDownloader offScreen = tracker(new View(context), runs);
        // The view has no parent in the row, and the test expects its task never to run, even
        // after all 50 steps.
        offScreen.setCheckInterval(100);
        offScreen.start();
        runMainThread(() -> false);
        assertTrue(runs.isEmpty());

        AssetDownloader shared = tracker(row, runs);
        // The shared tracker is stopped before any card uses it.
        shared.stop();
        NativeAdViewHolder stoppedShared = new NativeAdViewHolder(new NativeAdLayout(context), logged, shared, 80, 16, 4, 3, context);
        bind(stoppedShared, item(1, imageUrl, null), "token-1");
        NativeAdViewHolder noToken = new NativeAdViewHolder(new NativeAdLayout(context), logged, tracker(row, runs), 80, 16, 4, 3, context);
        bind(noToken, item(2, imageUrl, null), "");
        runMainThread(() -> false);
        // Both cards were on screen long enough and their trackers ran once, but neither reports.
        for (NativeAdViewHolder holder : new NativeAdViewHolder[]{stoppedShared, noToken}) {
            // visiblePercent at 100 and running at false show that each tracker measured its card
            // and finished, even though no impression was reported.
            assertEquals(100, holder.itemDownloader.visiblePercent);
            assertFalse(holder.itemDownloader.running);
        }
        assertTrue(impressions.isEmpty());
        assertFalse(logged.get(1) || logged.get(2));
    }
}
