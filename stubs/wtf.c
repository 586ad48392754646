/* Stand-in for the native library "wtf" that ZGCleanerApplication loads: it declares no native
   method, so an empty shared library is all the loader needs. */
