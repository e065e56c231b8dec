/*
 * Scores path solutions gathered over successive generations and posts the score to a remote
 * server. addSolution records each solution with a millisecond timestamp. submit takes the most
 * recent one and measures its length, its obstacle crossings, and its RMSE and point-count gap
 * against a hard-coded reference path chosen by map_id. It combines these with generation and
 * timing figures into one weighted fitness, sends everything as JSON and returns true only on 201
 * Created. At least one addSolution call must precede submit.
 */
package performance;

import impl.Path;
import impl.Point;

import interf.IPath;
import interf.IPoint;
import interf.IUIConfiguration;

import java.awt.Rectangle;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import maps.Maps;

import org.json.JSONObject;

public class Evaluate {
	
	/**
	 * Parallel to times: entry i of each list belongs to the i-th added solution, so paths.size()
	 * doubles as the generation count.
	 */
	private ArrayList<IPath> paths = new ArrayList<IPath>();
	private ArrayList<Long> times = new ArrayList<Long>();
	/**
	 * Multiplied by the generation count to estimate how many candidate solutions were evaluated.
	 */
	private int popSize;
	private int map_id;
	private String teamName;

	public Evaluate(int popSize, int map_id, String teamName){
		this.popSize = popSize;
		this.map_id = map_id;
		this.teamName = teamName;
	}

	/**
	 * @param path - solution submitted by the algorithm
	 * @param gen - generation number
	 */
	public void addSolution(List<IPoint> path, int gen) {
		// Wraps the caller's list in a new Path; each call appends one entry to both lists.
		Path p = new Path();
		p.setPoints(path);
		paths.add(p);
		times.add(System.currentTimeMillis());
	}

	/**
	 * Submits last added solution to the server
	 */
	public boolean submit() {
		// Only the last solution is scored; earlier ones feed only the generation count and start
		// time.
		IPath path = paths.get(paths.size()-1);

		double rmse;

		// The map lookup and rmse share this try, so an exception from either ends submit with
		// false before anything is computed or sent.
		try {
			Maps.getMap(map_id);
			rmse = rmse(path);
		}
		catch (Exception e) {
			System.err.println("Map id does not exist! ");
			return false;
		}

		double total_distance = distance(path);
		double num_points = path.getPoints().size();
		// Milliseconds from the first addSolution to the last.
		long time = times.get(times.size()-1) - times.get(0);

		// Absolute gap in point counts; e.g. 6 points against a 4-point reference gives 2.
		double dif_points = Math.abs(getBestSolutionForMap().getPoints().size() - num_points);
		long intersects = countObstacles(path);
		int generations = paths.size();
		int total_sols = generations*popSize;
		// Mean milliseconds per generation; e.g. 2000 ms over 10 generations gives 200.
		double tempo_medio_ger = (double) time/paths.size();
		// Weighted sum of the metrics. For example, distance 500, dif_points 1, rmse 2, no
		// intersects, 10 generations, popSize 50 and 2000 ms give 500+100+2+0+100+500+200 = 1402,
		// while each obstacle crossing alone adds 1,000,000.
		double fitness = total_distance + (dif_points*100) + rmse + (intersects*1000000L) + (generations*10) + total_sols + tempo_medio_ger;

		HttpURLConnection postConnection = null;
		try {
			JSONObject json=new JSONObject();  
			
			// Joins the points' toString forms with " -> ", e.g. "a -> b -> c" for three points.
			json.put("solution", path.getPoints().stream().map(x -> x.toString()).reduce((a,b) -> a + " -> " + b).get());
			json.put("team",teamName);  
			json.put("map_id",map_id+"");  
			json.put("timestamp", System.currentTimeMillis()+"");  
			json.put("distance", total_distance+"");

			json.put("num_points",num_points+"");  
			json.put("dif_points",dif_points);  
			json.put("rmse",rmse+"");  
			
			json.put("intersects",intersects+"");  
			json.put("generations",generations+"");  
			json.put("total_solutions",total_sols);

			json.put("total_time",time+"");
			json.put("time_by_generation",tempo_medio_ger+"");
			json.put("fitness", fitness+"");
			
			// Send JSON
			URL obj = new URL("http://evaluation-server.example/api/posts");
			postConnection = (HttpURLConnection) obj.openConnection();
			postConnection.setRequestMethod("POST");
			postConnection.setRequestProperty("Content-Type", "application/json");
			postConnection.setDoOutput(true);
			// try-with-resources closes the request body before getResponseCode reads the status.
			try (OutputStream os = postConnection.getOutputStream()) {
				os.write(json.toString().getBytes());
				os.flush();
			}

			int responseCode = postConnection.getResponseCode();
			// Only 201 Created counts as success.
			if (responseCode == HttpURLConnection.HTTP_CREATED) { //success
				BufferedReader in = new BufferedReader(new InputStreamReader(
						postConnection.getInputStream()));
				String inputLine;
				StringBuffer response = new StringBuffer();

				while ((inputLine = in.readLine()) != null) {
					response.append(inputLine);
				}
				in.close();

				System.out.println(response.toString());
			} else {
				// Any other status, even 200 OK, counts as failure.
				System.err.println("POST FAILED");
				return false;
			}
		}
		catch(MalformedURLException e){
			e.printStackTrace();
			return false;
		}
		catch(IOException e) {
			e.printStackTrace();
			return false;
		}
		finally {
			// Runs on every exit from the try, including the early false returns.
			if (postConnection != null)
				postConnection.disconnect();
		}
		return true;
	}

	/**
	 * @param solution
	 * @return number of (line, obstacle) pairs where a line between
	 * consecutive points intersects the obstacle
	 */

	private long countObstacles(IPath solution){
		IUIConfiguration conf = null;
		try {
			conf = Maps.getMap(map_id);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		List<Rectangle> obstacles = conf.getObstacles();

		long count = 0L;

		// Pairs each point with the one before it, so n points give n-1 segments and fewer than
		// two points yield 0.
		for (int i=1; i<solution.getPoints().size(); i++) {
			IPoint p1 = solution.getPoints().get(i);
			IPoint p2 = solution.getPoints().get(i-1);
			Line2D.Double linha = new Line2D.Double(p1.getX(),p1.getY(),p2.getX(),p2.getY());
			// Counts every rectangle the segment touches: one rectangle crossed by three segments
			// adds 3, and one segment crossing two rectangles adds 2.
			count+=obstacles.stream().filter(rect -> rect.intersectsLine(linha)).count();
		}

		return count;
	}

	/**
	 * Returns best solution defined for the map:
	 */
	private IPath getBestSolutionForMap() {
		List<IPoint> points = new ArrayList<IPoint>();

		IUIConfiguration conf = null;
		try {
			conf = Maps.getMap(map_id);
		}
		catch(Exception e) {
			e.printStackTrace();
		}

		IPath best = new Path();

		// Each case runs from the configuration's own start to its end through fixed waypoints.
		// Cases 8 and 9 share waypoints, and case 10 extends them by one point.
		switch (map_id) {
		case 0:	points.add(conf.getStart());
		points.add(new Point(551, 450));
		points.add(new Point(551, 500));
		points.add(conf.getEnd());
		best.setPoints(points);
		break;

		case 1:	points.add(conf.getStart());
		points.add(new Point(49, 450));
		points.add(new Point(49, 500));
		points.add(conf.getEnd());
		best.setPoints(points);
		break;

		case 2:	points.add(conf.getStart());
		points.add(new Point(451, 49));
		points.add(new Point(551, 49));
		points.add(new Point(551, 100));
		points.add(new Point(549, 150));
		points.add(conf.getEnd());
		best.setPoints(points);
		break;

		case 3:	points.add(conf.getStart());
		points.add(new Point(451, 49));
		points.add(new Point(551, 49));
		points.add(new Point(551, 100));
		points.add(new Point(549, 150));
		points.add(new Point(549,200));
		points.add(new Point(551,350));
		points.add(new Point(551, 400));
		points.add(conf.getEnd());
		best.setPoints(points);
		break;

		case 4:	points.add(conf.getStart());
		points.add(new Point(281, 300));
		points.add(new Point(281, 325));
		points.add(conf.getEnd());
		best.setPoints(points);
		break;

		case 5:	points.add(conf.getStart());
		points.add(new Point(291, 300));
		points.add(new Point(291, 325));
		points.add(conf.getEnd());
		best.setPoints(points);
		break;

		case 6:	points.add(conf.getStart());
		points.add(new Point(291, 300));
		points.add(new Point(291, 350));
		points.add(conf.getEnd());
		best.setPoints(points);
		break;

		case 7:	points.add(conf.getStart());
		points.add(new Point(193, 299));
		points.add(conf.getEnd());
		best.setPoints(points);
		break;

		case 8:	points.add(conf.getStart());
		points.add(new Point(165,215));
		points.add(new Point(183,286));
		points.add(new Point(193, 299));
		points.add(conf.getEnd());
		best.setPoints(points);
		break;

		case 9:	points.add(conf.getStart());
		points.add(new Point(165,215));
		points.add(new Point(183,286));
		points.add(new Point(193, 299));
		points.add(conf.getEnd());
		best.setPoints(points);
		break;

		case 10:	points.add(conf.getStart());
		points.add(new Point(165,215));
		points.add(new Point(183,286));
		points.add(new Point(193, 299));
		points.add(new Point(198, 412));
		points.add(conf.getEnd());
		best.setPoints(points);
		break;
		}	

		return best;
	}


	/**
	 * @param solution
	 * @return RMSE for solution comparing it with the best defined for map
	 * @throws Exception
	 */
	private double rmse(IPath solution) throws Exception {

		// Distances go to the nearest reference point, not to reference segments, so a point lying
		// on a reference line between waypoints still scores a distance.
		IPath best = getBestSolutionForMap();
		double sum_dist_square = 0.0;

		for (int i=0; i<solution.getPoints().size(); i++) {
			double dist = Double.MAX_VALUE;

			IPoint psol = solution.getPoints().get(i);
			for (int j=0; j<best.getPoints().size(); j++) {
				IPoint pbest = best.getPoints().get(j);
				double d = Point2D.distance(psol.getX(),psol.getY(),pbest.getX(),pbest.getY());
				if (d < dist)
					dist = d;
			}
			sum_dist_square+=(dist*dist);
		}

		// Root of the mean squared nearest distance, averaged over the solution's points; e.g. two
		// points 3 and 4 away give sqrt((9+16)/2) ≈ 3.54.
		return Math.sqrt(sum_dist_square/solution.getPoints().size());
	}

	/**
	 * @param path
	 * @return total distance of the path
	 */
	private double distance(IPath path) {
		double distance = 0.0;
		// Sums Euclidean segment lengths; e.g. (0,0),(3,4),(3,10) gives 5 + 6 = 11.
		for (int i=1; i<path.getPoints().size(); i++) {
			IPoint p1 = path.getPoints().get(i);
			IPoint p2 = path.getPoints().get(i-1);
			distance+=Point2D.distance(p1.getX(),p1.getY(),p2.getX(),p2.getY());
		}

		return distance;
	}

}
