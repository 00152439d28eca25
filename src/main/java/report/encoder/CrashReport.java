package report.encoder;

/**
 * The report that {@link ReportEncoder} writes. It holds only the values that carry a field: each
 * getter is named by the tag of the descriptor it goes with, and every other field is written
 * empty.
 */
public final class CrashReport {
	private final Object tag1;
	private final Object tag2;
	private final Object tag6;
	private final Object tag36;
	private final Object tag61;
	private final Object tag79;

	public CrashReport(Object tag1, Object tag2, Object tag6, Object tag36, Object tag61, Object tag79) {
		this.tag1 = tag1;
		this.tag2 = tag2;
		this.tag6 = tag6;
		this.tag36 = tag36;
		this.tag61 = tag61;
		this.tag79 = tag79;
	}

	public Object valueForTag1() {
		return tag1;
	}

	public Object valueForTag2() {
		return tag2;
	}

	public Object valueForTag6() {
		return tag6;
	}

	public Object valueForTag36() {
		return tag36;
	}

	public Object valueForTag61() {
		return tag61;
	}

	public Object valueForTag79() {
		return tag79;
	}
}
