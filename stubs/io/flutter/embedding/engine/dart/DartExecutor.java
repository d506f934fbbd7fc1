// Stand-in for Flutter's io.flutter.embedding.engine.dart.DartExecutor: there is no Dart VM in this build, so no entrypoint runs.
package io.flutter.embedding.engine.dart;

import android.util.Log;

import io.flutter.plugin.common.BinaryMessenger;

public class DartExecutor implements BinaryMessenger {
    public static class DartEntrypoint {
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String dartEntrypointFunctionName) {
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }

        public static DartEntrypoint createDefault() {
            return new DartEntrypoint("main");
        }
    }

    private boolean executing;

    public void executeDartEntrypoint(DartEntrypoint entrypoint) {
        if (executing) {
            return;
        }
        executing = true;
        Log.i("DartExecutor", entrypoint.dartEntrypointFunctionName + " (no Dart VM)");
    }
}
