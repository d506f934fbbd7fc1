package stubserver;

/** Registers every area's paths with the server. */
final class Routes {

    private Routes() {
    }

    static void registerAll() {
        TtRoutes.register();
        OssRoutes.register();
        ExerciseRoutes.register();
        ZyRoutes.register();
        LiveRoutes.register();
        BasicsRoutes.register();
        HomeworkRoutes.register();
        ExamRoutes.register();
        MessageRoutes.register();
        AiRoutes.register();
        ReportRoutes.register();
    }
}
