/*
 * Builds fixed map layouts by id. getMap picks a case and passes the start and end coordinates and
 * the obstacle rectangles to map, which fills a new UIConfiguration with a 600 by 600 size, so
 * each call returns a fresh object.
 */
package maps;

import impl.Point;
import impl.UIConfiguration;

import interf.IUIConfiguration;

import java.awt.Rectangle;
import java.util.Arrays;

/**
 * Map layouts 0 to 10, each 600 by 600.
 */
public class Maps {

	/**
	 * @param id - map id
	 * @return the map's layout
	 * @throws Exception if no map has that id
	 */
	public static IUIConfiguration getMap(int id) throws Exception {
		// Rectangles are (x, y, width, height) from the top-left corner. In map 0 the wall spans x
		// 0 to 550 at y 450 to 500, which leaves x 550 to 600 open, while map 1 shifts the wall to
		// leave x 0 to 50 open.
		switch (id) {
		case 0: return map(300, 50, 300, 550, new Rectangle(0, 450, 550, 50));
		case 1: return map(300, 50, 300, 550, new Rectangle(50, 450, 550, 50));
		case 2: return map(25, 25, 300, 550, new Rectangle(0, 50, 550, 50), new Rectangle(550, 150, 50, 50));
		case 3: return map(25, 25, 300, 550, new Rectangle(0, 50, 550, 50), new Rectangle(550, 150, 50, 50),
				new Rectangle(0, 350, 550, 50));
		case 4: return map(150, 50, 150, 550, new Rectangle(0, 300, 280, 25));
		case 5: return map(150, 50, 150, 550, new Rectangle(0, 300, 290, 25));
		case 6: return map(150, 50, 150, 550, new Rectangle(0, 300, 290, 50));
		case 7: return map(50, 100, 300, 500, new Rectangle(0, 300, 192, 50));
		case 8: return map(50, 100, 300, 500, new Rectangle(0, 300, 192, 50), new Rectangle(0, 216, 164, 40),
				new Rectangle(184, 235, 100, 50));
		case 9: return map(50, 100, 300, 500, new Rectangle(0, 300, 192, 50), new Rectangle(0, 216, 164, 40),
				new Rectangle(184, 235, 100, 50), new Rectangle(300, 200, 150, 50));
		case 10: return map(50, 100, 300, 500, new Rectangle(0, 300, 192, 50), new Rectangle(0, 216, 164, 40),
				new Rectangle(184, 235, 100, 50), new Rectangle(300, 200, 150, 50), new Rectangle(199, 320, 150, 91));
		// Any id outside 0 to 10 ends here, negative ids included.
		default: throw new Exception("Map id does not exist: " + id);
		}
	}

	private static IUIConfiguration map(int startX, int startY, int endX, int endY, Rectangle... obstacles) {
		IUIConfiguration conf = new UIConfiguration();
		conf.setWidth(600);
		conf.setHeight(600);
		conf.setStart(new Point(startX, startY));
		conf.setEnd(new Point(endX, endY));
		// Arrays.asList wraps the varargs array as a fixed-size list, so adding or removing
		// obstacles later throws UnsupportedOperationException.
		conf.setObstacles(Arrays.asList(obstacles));
		return conf;
	}
}
