/*
 * A loopback HttpServer answers the paths in the served map, returning 200 with the body, or 404
 * with no body when the path is absent. hits counts the requests. Because http.proxyHost and
 * http.proxyPort are JVM-wide, plain http requests to any host end up at this server, so the
 * update and download URLs need no real network. await alternates real sleeps with main looper
 * idling, since jobs finish on a background thread and post their completion to the looper.
 */
package seven.zero.sap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

/** HTTP against a loopback server; the update host is reached through it as a proxy. */
@RunWith(RobolectricTestRunner.class)
public class NetTest {
	HttpServer server;
	final HashMap<String, String> served = new HashMap<>();
	main m;
	/**
	 * volatile because the server thread increments it while the test thread reads it inside
	 * await.
	 */
	volatile int hits;

	@Before
	public void setUp() throws Exception {
		App.reset();
		// Port 0 lets the system choose a free port, which is read back below for the proxy
		// setting.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", x -> {
			hits++;
			String body = served.get(x.getRequestURI().getPath());
			byte[] bytes = body == null ? new byte[0] : body.getBytes("UTF-8");
			// A length of -1 means no response body, which is used for a missing path.
			// httputils2service then turns the 404 into an error message.
			x.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
			x.getResponseBody().write(bytes);
			x.close();
		});
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	@After
	public void tearDown() {
		server.stop(0);
		// The proxy properties apply to the whole JVM, so they are cleared to keep them out of
		// other test classes.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	static void await(BooleanSupplier done) throws Exception {
		// Up to 500 rounds of a 10 ms sleep plus 10 ms of idling, so at least about 5 seconds of
		// real time pass before the final assertion fails.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			App.idle(10);
		}
		assertTrue(done.getAsBoolean());
	}

	void update() throws Exception {
		m = MainTest.launcher().get();
		// _update is called directly once main is fully launched, so the check runs against a
		// started activity.
		main._update();
	}

	void awaitDialog(String message) throws Exception {
		await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && message.equals(String.valueOf(shadowOf(App.dialog()).getMessage())));
	}

	@Test
	public void newerVersionOffersTheStore() throws Exception {
		// The tests treat a version of 7 as newer and 1 as not newer. ul.txt supplies the link the
		// negative button opens.
		served.put("/player/uv.txt", "7");
		served.put("/player/ul.txt", "https://play.google.com/store/apps/details?id=seven.zero.sap");
		update();
		awaitDialog("يرجى التحديث الى اخر اصدار لمواصلة استعمال التطبيق");
		App.dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		await(() -> m.isFinishing());
		Intent in = MainTest.nextStarted();
		assertEquals(Intent.ACTION_VIEW, in.getAction());
		assertEquals(served.get("/player/ul.txt"), in.getDataString());
	}

	@Test
	public void laterDeletesTheCheckAndFinishes() throws Exception {
		served.put("/player/uv.txt", "7");
		File check = new File(RuntimeEnvironment.getApplication().getFilesDir(), "updatecheck.txt");
		check.createNewFile();
		update();
		awaitDialog("يرجى التحديث الى اخر اصدار لمواصلة استعمال التطبيق");
		// Here the positive button is the one that deletes updatecheck.txt and finishes main.
		App.dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		App.idle(10);
		assertTrue(m.isFinishing());
		assertFalse(check.exists());
	}

	@Test
	public void failingLinkShowsServerMessage() throws Exception {
		served.put("/player/uv.txt", "7");
		update();
		awaitDialog("يرجى التحديث الى اخر اصدار لمواصلة استعمال التطبيق");
		// ul.txt is not served, so the link fetch gets a 404 and main shows its failure message
		// and finishes.
		App.dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		awaitDialog("فشل الاتصال في الخادم");
		assertTrue(m.isFinishing());
	}

	@Test
	public void noOfferOrFailedCheckHidesTheProgress() throws Exception {
		served.put("/player/uv.txt", "1");
		update();
		// Waiting for a hit first makes sure the request really happened before checking that the
		// progress dialog is hidden.
		await(() -> hits > 0);
		await(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		assertFalse(m.isFinishing());

		// With nothing served, uv.txt answers 404, and that failed check must also hide the
		// progress dialog without finishing main.
		served.clear();
		main._update();
		await(() -> hits > 1);
		await(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertFalse(m.isFinishing());
	}

	@Test
	public void httpErrorOrRefusedConnectionFailsTheJob() throws Exception {
		m = MainTest.launcher().get();
		httpjob missing = new httpjob(), refused = new httpjob();
		// A null target is enough here, because completion only uses the job's BA to raise
		// jobdone.
		missing._initialize(main.processBA, "missing", null);
		// The request goes through the proxy to the loopback server, which answers 404 for this
		// path.
		missing._download("http://updates.example/player/none.txt");
		await(() -> !missing._errormessage.isEmpty());
		assertFalse(missing._success);
		// Stopping the server makes the next connection to its port fail, so the job's error
		// becomes the exception text.
		server.stop(0);
		refused._initialize(main.processBA, "refused", null);
		refused._download("http://updates.example/player/uv.txt");
		await(() -> !refused._errormessage.isEmpty());
		assertFalse(refused._success);
	}

	@Test
	public void downloadChoiceSavesTheFile() throws Exception {
		served.put("/files/movie.mp4", "video bytes");
		String port = System.getProperty("http.proxyPort");
		// The hd link points at the server itself, so it is reached with or without the proxy.
		// Positive picks HD, so this is the URL the service downloads.
		Intent in = new Intent().putExtra("one", "1").putExtra("title", "Movie").putExtra("sd", "x").putExtra("hd", "http://localhost:" + port + "/files/movie.mp4");
		App.launch(main.class, in);
		MainTest.choose(2, AlertDialog.BUTTON_POSITIVE);
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		// The intent main started is handed to a service built here, because Robolectric only
		// records started services and does not run them.
		downloaderservice service = Robolectric.buildService(downloaderservice.class, started).create().startCommand(0, 1).get();
		File saved = new File(Environment.getExternalStorageDirectory(), "Download/movie.mp4");
		// The save step runs on the main looper inside App.idle. Once the file exists, its write,
		// close and toast have all finished.
		await(saved::exists);
		assertArrayEquals("video bytes".getBytes(), Files.readAllBytes(saved.toPath()));
		assertEquals("Download completed: movie.mp4", ShadowToast.getTextOfLatestToast());
		// The service must have called stopSelf in its final state.
		assertTrue(shadowOf(service).isStoppedBySelf());
	}
}
