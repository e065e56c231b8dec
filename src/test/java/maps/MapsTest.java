/*
 * Checks map 2 field by field and checks that ids just outside 0 to 10 throw.
 */
package maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import interf.IUIConfiguration;

import java.awt.Rectangle;
import java.util.Arrays;

import org.junit.Test;

public class MapsTest {

	@Test
	public void knownIdGivesItsLayoutAndUnknownIdsThrow() throws Exception {
		IUIConfiguration conf = Maps.getMap(2);
		assertEquals(600, conf.getWidth());
		assertEquals(600, conf.getHeight());
		assertEquals("(25,25)", conf.getStart().toString());
		assertEquals("(300,550)", conf.getEnd().toString());
		// Rectangle equality compares position and size, so the two lists match element by
		// element.
		assertEquals(Arrays.asList(new Rectangle(0, 50, 550, 50), new Rectangle(550, 150, 50, 50)), conf.getObstacles());

		// fail throws AssertionError, which is not an Exception, so the catch below cannot hide a
		// getMap call that fails to throw.
		for (int id : new int[] {11, -1}) {
			try {
				Maps.getMap(id);
				fail("map " + id + " should not exist");
			}
			catch (Exception e) {
				// expected
			}
		}
	}
}
