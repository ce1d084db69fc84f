/*
 * Robolectric tests that run BackgroundTask with one target object per kind number and check what
 * each kind does. The kinds cover network recording with report flushing, crash posting,
 * connection-pool cleanup, flag clearing, proxy caching, relayout, the timer display, identifier
 * statistics, layout listening, ThreadUtils tasks, player errors and dismissing a loading dialog.
 * A local HttpServer, started once for the class, stands in for the report host and for a
 * downloadable resource. Its address is published through the report.host system property that
 * ApmSettings reads. Tests that change shared static state, such as posts, IdentifierStatistics
 * counters or the recorder singleton, reset it themselves.
 */
package app.background;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import androidx.databinding.DataBindingUtil;
import cache.Cache;
import cache.ProxyCache;
import cache.Source;
import com.blankj.utilcode.util.ThreadUtils;
import com.hjq.bar.TitleBar;
import com.stark.photomovie.PhotoMoviePlayer;
import com.stark.picselect.activity.BaseSelectActivity;
import com.stark.pmu.PlayerListener;
import com.stark.pmu.PrepareErrorNotifier;
import com.stark.screenshot.ScreenRecorder;
import com.sun.net.httpserver.HttpServer;
import com.warkiz.widget.IndicatorSeekBar;
import connection.ConnectionPool;
import connection.RealConnection;
import connection.Route;
import connection.SaveImgTask;
import flc.ast.R;
import flc.ast.databinding.FragmentScreenBinding;
import flc.ast.fragment.ScreenFragment;
import identifier.IdentifierClient;
import identifier.IdentifierStatistics;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.ref.WeakReference;
import java.net.*;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.zip.GZIPInputStream;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import report.ReportClient;
import sdk.ApmContext;
import track.NetworkTracker;
import track.PendingFlag;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTaskTest {
    static HttpServer server;
    /**
     * Holds the bodies received by the crash endpoint; it is synchronized because the server's
     * handler thread appends while tests read.
     */
    static final List<String> posts = Collections.synchronizedList(new ArrayList<>());
    /**
     * Content of the ranged resource; it is filled from Random(1), so every run serves the same
     * bytes.
     */
    static final byte[] data = new byte[10000];
    final Application app = RuntimeEnvironment.getApplication();

    // A local host for reports (/apm/collect/crash, gzip or not) and a 10,000-byte resource that honours Range
    @BeforeClass
    public static void startServer() throws IOException {
        new Random(1).nextBytes(data);
        // Port 0 picks a free port; base() reads the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/apm/collect/crash", ex -> {
            InputStream in = ex.getRequestBody();
            // A gzip Content-Encoding is inflated first, so posts always holds the plain JSON
            // text.
            posts.add(new String(("gzip".equals(ex.getRequestHeaders().getFirst("Content-Encoding"))
                    ? new GZIPInputStream(in) : in).readAllBytes(), "UTF-8"));
            // A length of -1 sends the 200 status without a response body.
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        server.createContext("/v.mp4", ex -> {
            String range = ex.getRequestHeaders().getFirst("Range");
            // Only the open-ended form is understood: bytes=4000- starts at 4000 and returns a 206
            // status with the last 6000 bytes.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-", "$1"));
            ex.sendResponseHeaders(from > 0 ? 206 : 200, data.length - from);
            ex.getResponseBody().write(data, from, data.length - from);
            ex.close();
        });
        server.start();
        // Uses the same key as ApmSettings.HOST_PROPERTY, so refresh() points ReportClient at this
        // server.
        System.setProperty("report.host", base());
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
        // Cleared so that later test classes in the same JVM do not pick up a stopped server.
        System.clearProperty("report.host");
    }

    static String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls every 10 ms and fails with "timed out" if 5 seconds pass without the condition
        // holding.
        for (long end = System.currentTimeMillis() + 5000; !condition.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
        }
    }

    @Test
    public void kind0RecordsTheNetworkAndSendsKeptReportsOnlyWhileItIsUp() throws Exception {
        ApmContext.context = app;
        posts.clear();
        ReportClient.host = null;
        // Nothing listens on port 1, so the post returns false; the test later expects this body
        // to arrive, so it must have been kept.
        assertFalse(ReportClient.post("http://127.0.0.1:1/apm/collect/crash", "{\"k\":0}", false));
        ReportClient.host = base();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        new BackgroundTask(app, 0).run();
        // The default passed is the opposite of the expected value, so the assertion fails unless
        // kind 0 actually wrote the key.
        assertFalse(app.getSharedPreferences(NetworkTracker.PREFS_NAME, 0).getBoolean(NetworkTracker.KEY_AVAILABLE, true));
        // While offline, the kept report must not be sent.
        assertTrue(posts.isEmpty());
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        new BackgroundTask(app, 0).run();
        assertTrue(app.getSharedPreferences(NetworkTracker.PREFS_NAME, 0).getBoolean(NetworkTracker.KEY_AVAILABLE, false));
        // Once connected, exactly the report that failed earlier arrives.
        assertEquals(List.of("{\"k\":0}"), posts);
    }

    @Test
    public void kind1PostsTheCrashReportToTheSetHost() throws Exception {
        posts.clear();
        new BackgroundTask(new JSONObject("{\"a\":1}"), 1).run();
        assertEquals(1, posts.size());
        JSONObject body = new JSONObject(posts.get(0));
        assertEquals(1, body.getInt("a"));
        // The posted body is the given JSON plus an upload_scene field set to "direct".
        assertEquals("direct", body.getString("upload_scene"));
    }

    RealConnection connection(ConnectionPool pool, long idleSeconds) {
        RealConnection c = new RealConnection(pool, new Route(URI.create("http://a/"), ProxySelector.getDefault(),
                Proxy.NO_PROXY, new InetSocketAddress("127.0.0.1", 1)));
        // A fresh unconnected Socket, so isClosed() reflects only what the pool's cleanup did.
        c.socket = new Socket();
        // Backdates idleAtNanos so the connection looks idle for idleSeconds.
        c.idleAtNanos = System.nanoTime() - TimeUnit.SECONDS.toNanos(idleSeconds);
        pool.connections.add(c);
        return c;
    }

    @Test
    public void kind2EvictsExpiredAndSurplusIdleConnectionsWaitsAndClosesUnusedOnInterrupt() throws Exception {
        // With a keep-alive of 300 s, the 400 s connection is past it, while the 1 to 7 s ones are
        // not.
        ConnectionPool pool = new ConnectionPool(300, TimeUnit.SECONDS);
        RealConnection expired = connection(pool, 400);
        List<RealConnection> idle = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            idle.add(connection(pool, i));
        }
        RealConnection busy = connection(pool, 0);
        SaveImgTask call = new SaveImgTask(pool);
        // A live transmitter reference marks busy as in use, so cleanup must leave it open.
        busy.transmitters.add(new WeakReference<>(call));
        // Set as if a cleanup had been scheduled; the last assertion checks that the task clears
        // it when it ends.
        pool.cleanupRunning = true;
        Thread cleaner = new Thread(new BackgroundTask(pool, 2));
        cleaner.start();
        // TIMED_WAITING is taken as the sign that a cleanup pass has finished and the task is
        // waiting.
        BooleanSupplier waiting = () -> cleaner.getState() == Thread.State.TIMED_WAITING;
        await(waiting);
        // The expired one, then the two longest idle beyond five; the rest wait for their keep-alive
        assertTrue(expired.socket.isClosed() && idle.get(6).socket.isClosed() && idle.get(5).socket.isClosed());
        synchronized (pool) {
            // Nine connections minus three closed leaves five idle ones plus busy.
            assertEquals(6, pool.connections.size());
        }
        assertFalse(idle.get(4).socket.isClosed());
        // An interrupt makes the task close every idle connection and mark it noNewExchanges, then
        // wait again with only busy left.
        cleaner.interrupt();
        await(() -> { synchronized (pool) { return pool.connections.size() == 1 && waiting.getAsBoolean(); } });
        for (RealConnection c : idle.subList(0, 5)) {
            assertTrue(c.noNewExchanges && c.socket.isClosed());
        }
        assertFalse(busy.socket.isClosed());
        // Dropping the last transmitter makes busy idle, so the next interrupt closes it, empties
        // the pool and ends the thread.
        synchronized (pool) {
            busy.transmitters.clear();
        }
        cleaner.interrupt();
        cleaner.join(5000);
        assertFalse(cleaner.isAlive());
        // call != null keeps the call strongly reachable up to here, so the WeakReference in
        // busy.transmitters cannot be cleared by GC any earlier.
        assertTrue(busy.socket.isClosed() && pool.connections.isEmpty() && call != null);
        assertFalse(pool.cleanupRunning);
    }

    @Test
    public void kind3ClearsThePendingFlag() {
        PendingFlag flag = new PendingFlag();
        flag.pending = true;
        new BackgroundTask(flag, 3).run();
        assertFalse(flag.pending);
    }

    @Test
    public void kind4FillsTheCacheFromWhereItStops() throws Exception {
        File dir = Files.createTempDirectory("cache").toFile();
        Cache cache = new Cache(new File(dir, "v.mp4"));
        // The cache already holds the first 4000 bytes, so the download must resume with Range
        // bytes=4000- and receive a 206.
        cache.append(data, 4000);
        ProxyCache proxy = new ProxyCache(new Source(base() + "/v.mp4"), cache);
        new BackgroundTask(proxy, 4).run();
        assertTrue(cache.isCompleted());
        assertArrayEquals(data, Files.readAllBytes(new File(dir, "v.mp4").toPath()));
        assertEquals(100, proxy.percentsAvailable);
    }

    @Test
    public void kind4StopsWhenShutDownAndCountsSourceErrors() throws Exception {
        File dir = Files.createTempDirectory("cache").toFile();
        ProxyCache proxy = new ProxyCache(new Source(base() + "/v.mp4"), new Cache(new File(dir, "a.mp4")));
        // The first progress callback shuts the proxy down, so only one chunk is fetched.
        proxy.listener = (file, url, percents) -> proxy.shutdown();
        new BackgroundTask(proxy, 4).run();
        // The partial file keeps its .download suffix, and the final name is never created.
        assertEquals(8192, new File(dir, "a.mp4.download").length());
        assertFalse(new File(dir, "a.mp4").exists());
        // 8192 of 10000 bytes is 81.92 percent, truncated to 81.
        assertEquals(81, proxy.percentsAvailable);
        assertEquals(0, proxy.readSourceErrorsCount.get());
        // After shutdown, a read past the cached 8192 bytes returns -1.
        assertEquals(-1, proxy.read(new byte[10], 9000, 10));
        // HttpServer answers 404 for a path with no context; that counts as one source error and
        // makes read throw.
        ProxyCache missing = new ProxyCache(new Source(base() + "/none"), new Cache(new File(dir, "b.mp4")));
        new BackgroundTask(missing, 4).run();
        assertEquals(1, missing.readSourceErrorsCount.get());
        assertThrows(IOException.class, () -> missing.read(new byte[10], 0, 10));
    }

    @Test
    public void kind5And6LayOutAgain() {
        int[] updates = {0};
        new BackgroundTask((widget.LayoutUpdater) () -> updates[0]++, 5).run();
        assertEquals(1, updates[0]);
        IndicatorSeekBar bar = new IndicatorSeekBar(app);
        bar.layout(0, 0, 100, 20);
        // After layout() no request is pending, so the later true can only come from kind 6.
        assertFalse(bar.isLayoutRequested());
        new BackgroundTask(bar, 6).run();
        assertTrue(bar.isLayoutRequested());
    }

    @Test
    public void kind7ShowsTheRecordingTimeEveryHalfSecond() throws Exception {
        ScreenFragment fragment = new ScreenFragment();
        FragmentScreenBinding binding = DataBindingUtil.inflate(LayoutInflater.from(app), R.layout.fragment_screen, null, false);
        fragment.mDataBinding = binding;
        ScreenRecorder recorder = ScreenRecorder.getInstance();
        Field startTime = ScreenRecorder.class.getDeclaredField("startTime");
        startTime.setAccessible(true);
        // Backdated by reflection to 65 s ago, so the first update shows 00:01:05.
        startTime.setLong(recorder, SystemClock.elapsedRealtime() - 65_000);
        recorder.state = ScreenRecorder.STATE_RECORDING;
        try {
            new BackgroundTask(fragment, 7).run();
            assertEquals("00:01:05", binding.tvTime.getText().toString());
            // Advancing the paused main looper by 2.5 s also advances SystemClock, so 67.5 s shows
            // as 00:01:07.
            ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
            assertEquals("00:01:07", binding.tvTime.getText().toString());
        } finally {
            // Resets the shared recorder so it does not stay recording for later tests.
            ScreenRecorder.getInstance().state = ScreenRecorder.STATE_IDLE;
        }
    }

    @Test
    public void kind8WritesTheIdStatisticsAndResetsThem() {
        IdentifierStatistics.providerClient = new IdentifierClient(app);
        IdentifierStatistics.oaidErrorCount = 3;
        new BackgroundTask(new IdentifierStatistics(), 8).run();
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(app.getContentResolver()).getInsertStatements();
        assertEquals(1, inserts.size());
        ContentValues row = inserts.get(0).getBulkContentValues()[0];
        // Only oaidErrorCount is nonzero, and it appears as the fourth number of the oaid value.
        assertEquals("0,0;0,3", row.getAsString("oaid"));
        assertEquals("0,0;0,0", row.getAsString("vaid"));
        assertEquals(0, IdentifierStatistics.oaidErrorCount);
    }

    @Test
    public void kind8WithoutProviderClient() {
        IdentifierStatistics.providerClient = null;
        // With no client set, this run must complete without error.
        new BackgroundTask(new IdentifierStatistics(), 8).run();
        IdentifierStatistics.aaidHitCount = 1;
        // With a nonzero count and no client, the run throws NullPointerException and leaves the
        // count unreset.
        assertThrows(NullPointerException.class, () -> new BackgroundTask(new IdentifierStatistics(), 8).run());
        assertEquals(1, IdentifierStatistics.aaidHitCount);
        // Put back to 0 so other tests start from zero counters.
        IdentifierStatistics.aaidHitCount = 0;
    }

    @Test
    public void kind9MakesTheTitleBarListenToItsLayout() {
        int[] changes = {0};
        TitleBar bar = new TitleBar(app) {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                changes[0]++;
            }
        };
        new BackgroundTask(bar, 9).run();
        // Going from zero size to 100x40 changes the bounds, so a registered
        // OnLayoutChangeListener fires exactly once.
        bar.layout(0, 0, 100, 40);
        assertEquals(1, changes[0]);
    }

    @Test
    public void kinds10And11RunTheirUtilcodexTask() {
        List<String> results = new ArrayList<>();
        for (int kind = 10; kind <= 11; kind++) {
            String value = "task" + kind;
            new BackgroundTask(new ThreadUtils.SimpleTask<String>() {
                public String doInBackground() {
                    return value;
                }

                public void onSuccess(String result) {
                    results.add(result);
                }
            }, kind).run();
        }
        // onSuccess is delivered through the main looper, so results stay empty until the looper
        // is idled.
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("task10", "task11"), results);
    }

    @Test
    public void kind12TellsThePlayerListenerIfAny() {
        PhotoMoviePlayer player = new PhotoMoviePlayer(null);
        // With no listener set, kind 12 must return without error.
        new BackgroundTask(new PrepareErrorNotifier(player), 12).run();
        int[] errors = {0};
        player.listener = new PlayerListener() {
            public void onPreparingPhoto(float progress) {}
            public void onPreparedPhoto(int width, int height) {}
            public void onPreparedError() {
                errors[0]++;
            }
        };
        new BackgroundTask(new PrepareErrorNotifier(player), 12).run();
        assertEquals(1, errors[0]);
    }

    @Test
    public void otherKindsDismissTheLoadingDialog() {
        BaseSelectActivity activity = Robolectric.buildActivity(BaseSelectActivity.class).setup().get();
        // Both an unlisted positive kind and a negative kind must dismiss the dialog.
        for (int kind : new int[] {13, -1}) {
            // Shown again each round, so every kind has an open dialog to dismiss.
            activity.showLoadingDialog();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            new BackgroundTask(activity, kind).run();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }
}
