/*
 * Checks that MiniProf keeps timings per thread: only items measured on the calling thread while
 * it is active appear in its report.
 */
package de.ralvitro.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 14: MiniProf measures per thread. */
public class MiniProfTest {

	@Test
	public void reportsTheCallingThreadsItems() throws Exception {
		MiniProf.reset();
		for (int i = 0; i < 2; i++) {
			MiniProf.start("laden");
			Thread.sleep(20);
			MiniProf.end("laden");
		}
		// Measuring while inactive and measuring on another thread must both leave no line, so the
		// report holds only laden.
		MiniProf.setActive(false);
		MiniProf.start("aus");
		MiniProf.end("aus");
		MiniProf.setActive(true);
		Thread other = new Thread(() -> {
			MiniProf.start("anderer");
			MiniProf.end("anderer");
		});
		other.start();
		other.join();

		String report = MiniProf.report();
		assertTrue(report, report.matches("laden :  avg: \\d+\\.\\dms  last: \\d+\\.\\dms  total: 0\\.\\d+s  calls: 2\n"));
		MiniProf.Entry e = MiniProf.map.get().get("laden");
		// avg is total divided by calls, two here, so parsing it back must match Entry.total / 2.
		assertEquals(e.total / 2, Double.parseDouble(report.replaceAll(".*avg: ([\\d.]+)ms.*\n", "$1")), 1e-9);
		MiniProf.reset();
		assertEquals("", MiniProf.report());
	}
}
