package app.core;

/**
 * Sets up the class-decrypting cipher on the normal (non-S) start path: the DES cipher of
 * DesClassLoader, which that class makes when it is initialised.
 */
public class SysParamClassLoader {

	/** The class loader whose cipher initCipher prepares. */
	public static Class getAESEngineClassName() {
		return DesClassLoader.class;
	}

	public static void initCipher() throws ClassNotFoundException {
		// Passing true runs the static initialisation of DesClassLoader, which makes the cipher. A
		// class is initialised only once, so later calls add nothing.
		Class.forName(getAESEngineClassName().getName(), true, SysParamClassLoader.class.getClassLoader());
	}
}
