package app.strings;

/**
 * Binder handed out by the service; forwards its calls to the service.
 *
 * @see BackgroundService
 */
public class ServiceDelegate extends RemoteServiceStub {

	/**
	 * Each getter calls the service every time and caches nothing.
	 */
	ServiceDelegate(BackgroundService service) {
		this.service = service;
	}

	@Override
	public boolean isEnabled() {
		return service.a();
	}

	@Override
	public int getVersion() {
		return service.d();
	}

	@Override
	public int getCount() {
		return service.b();
	}

	@Override
	public int getStatus() {
		return service.c();
	}

	final BackgroundService service;
}
