/*
 * Get/set pairs for a scene's size, its rectangular obstacles and its start and end points.
 */
package interf;

import java.awt.Rectangle;
import java.util.List;

public interface IUIConfiguration {

	int getWidth();
	void setWidth(int width);
	int getHeight();
	void setHeight(int height);
	List<Rectangle> getObstacles();
	void setObstacles(List<Rectangle> obstacles);
	IPoint getStart();
	void setStart(IPoint start);
	IPoint getEnd();
	void setEnd(IPoint end);

}
