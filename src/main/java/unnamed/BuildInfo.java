/*
 * Holds fixed build constants for a non-debug release build of the named library package with its
 * version code and name.
 */
package unnamed;

public final class BuildInfo {
   public static final boolean DEBUG = false;
   public static final String LIBRARY_PACKAGE_NAME = "org.jetbrains.anko.commons";
   public static final String BUILD_TYPE = "release";
   public static final String FLAVOR = "";
   public static final int VERSION_CODE = 106;
   public static final String VERSION_NAME = "0.10.8";
}
