package example;

import impl.Point;

import interf.IPoint;

import java.util.ArrayList;
import java.util.List;

import performance.Evaluate;

/**
 * Plays the caller's part: hands each generation's path to Evaluate, then submits the last one.
 * Arguments: MAP_ID TEAM PATH..., each PATH one generation's whole path as "x,y x,y ...".
 */
public class Example {

	public static void main(String[] args) {
		Evaluate evaluate = new Evaluate(100, Integer.parseInt(args[0]), args[1]);
		// Arguments 0 and 1 are map id and team, so generation gen is read from args[gen + 2].
		for (int gen = 0; gen < args.length - 2; gen++) {
			List<IPoint> path = new ArrayList<IPoint>();
			// Trimming first keeps a leading space from giving an empty first token, which
			// parseInt would reject.
			for (String xy : args[gen + 2].trim().split("\\s+")) {
				String[] coords = xy.split(",");
				path.add(new Point(Integer.parseInt(coords[0]), Integer.parseInt(coords[1])));
			}
			evaluate.addSolution(path, gen);
		}
		System.out.println(evaluate.submit());
	}
}
