/*
 * Exposes a path as a replaceable list of points.
 */
package interf;

import java.util.List;

public interface IPath {
	List<IPoint> getPoints();
	void setPoints(List<IPoint> points);
}
