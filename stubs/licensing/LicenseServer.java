package licensing;

/**
 * Stand-in for the app store's licence server, which can't be reached here. It always refuses:
 * no copy of the app counts as licensed.
 */
public final class LicenseServer {
	private LicenseServer() {
	}

	public static boolean isLicensed(final String packageName) {
		return false;
	}
}
