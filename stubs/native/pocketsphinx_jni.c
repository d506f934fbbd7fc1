/* Stand-in for the pocketsphinx_jni native library that WorkBasicsActivity and WorkSceneBasicsActivity load
   and never call: an empty library, so that System.loadLibrary succeeds on the JVM. */
