/*
 * Runs Evaluate against a local HTTP server that keeps the last JSON body posted to /api/posts and
 * answers with answerCode. The JDK proxy properties point plain-HTTP connections at that server,
 * and each test then checks the posted fields or the result of submit.
 */
package performance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import impl.Point;

import interf.IPoint;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class EvaluateTest {

	private static final List<IPoint> STRAIGHT = Arrays.<IPoint>asList(new Point(300, 50), new Point(300, 550));
	/**
	 * REFERENCE passes at x 551, just right of the edge of map 0's wall at x 550, so it avoids the
	 * wall, while STRAIGHT runs down x 300 through it.
	 */
	private static final List<IPoint> REFERENCE = Arrays.<IPoint>asList(new Point(300, 50), new Point(551, 450),
			new Point(551, 500), new Point(300, 550));

	private HttpServer server;
	/**
	 * Stays null until a post arrives, and JUnit makes a new instance for each test, so the value
	 * never carries over between tests.
	 */
	private JSONObject posted;
	private int answerCode = 201;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port, which is read back below for the proxy setting.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/api/posts", exchange -> {
			InputStream in = exchange.getRequestBody();
			// The \A delimiter makes next() return the whole body as one token.
			posted = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
			exchange.sendResponseHeaders(answerCode, -1);
			exchange.close();
		});
		server.start();
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
	}

	@After
	public void stopServer() {
		server.stop(0);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	@Test
	public void submitPostsTheScoresOfTheLastSolution() {
		Evaluate evaluate = new Evaluate(50, 0, "team-a");
		evaluate.addSolution(STRAIGHT, 0);
		evaluate.addSolution(REFERENCE, 1);
		assertTrue(evaluate.submit());

		assertEquals("team-a", posted.getString("team"));
		assertEquals("0", posted.getString("map_id"));
		assertEquals("(300,50) -> (551,450) -> (551,500) -> (300,550)", posted.getString("solution"));
		// Worked: hypot(251, 400) is about 472.23, plus 50, plus hypot(251, 50) at about 255.93,
		// gives about 778.16.
		double distance = Math.hypot(251, 400) + 50 + Math.hypot(251, 50);
		assertEquals(distance, posted.getDouble("distance"), 1e-9);
		assertEquals(0, posted.getDouble("dif_points"), 0);
		assertEquals(0, posted.getDouble("rmse"), 0);
		assertEquals(0, posted.getLong("intersects"));
		assertEquals(2, posted.getInt("generations"));
		// generations counts the two addSolution calls, and total_solutions is that count times
		// the 50 passed to the constructor.
		assertEquals(2 * 50, posted.getInt("total_solutions"));
		double terms = distance + 2 * 10 + 2 * 50 + posted.getDouble("time_by_generation");
		assertEquals(terms, posted.getDouble("fitness"), 1e-9);
	}

	@Test
	public void errorPaths() {
		// An unknown map id fails before anything is posted.
		Evaluate unknown = new Evaluate(50, 11, "team-a");
		unknown.addSolution(REFERENCE, 0);
		assertFalse(unknown.submit());
		assertNull(posted);

		// A path through the wall counts its crossing.
		Evaluate crossing = new Evaluate(50, 0, "team-a");
		crossing.addSolution(STRAIGHT, 0);
		assertTrue(crossing.submit());
		assertEquals(1, posted.getLong("intersects"));

		// Any answer but 201 Created is a failed submission.
		answerCode = 500;
		assertFalse(crossing.submit());
	}
}
