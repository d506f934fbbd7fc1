package cn.briretix.com.yalantis.ucrop;

public final class R {
  private R() {}

  public static final class anim {
    public static final int ucrop_loader_circle_path = 2130772075;
    public static final int ucrop_loader_circle_scale = 2130772076;

    private anim() {}
  }
  public static final class attr {
    public static final int ucrop_artv_ratio_title = 2130970143;
    public static final int ucrop_artv_ratio_x = 2130970144;
    public static final int ucrop_artv_ratio_y = 2130970145;
    public static final int ucrop_aspect_ratio_x = 2130970146;
    public static final int ucrop_aspect_ratio_y = 2130970147;
    public static final int ucrop_circle_dimmed_layer = 2130970148;
    public static final int ucrop_dimmed_color = 2130970149;
    public static final int ucrop_frame_color = 2130970150;
    public static final int ucrop_frame_stroke_size = 2130970151;
    public static final int ucrop_grid_color = 2130970152;
    public static final int ucrop_grid_column_count = 2130970153;
    public static final int ucrop_grid_row_count = 2130970154;
    public static final int ucrop_grid_stroke_size = 2130970155;
    public static final int ucrop_show_frame = 2130970156;
    public static final int ucrop_show_grid = 2130970157;
    public static final int ucrop_show_oval_crop_frame = 2130970158;

    private attr() {}
  }
  public static final class color {
    public static final int ucrop_color_active_aspect_ratio = 2131101053;
    public static final int ucrop_color_active_controls_color = 2131101054;
    public static final int ucrop_color_black = 2131101055;
    public static final int ucrop_color_blaze_orange = 2131101056;
    public static final int ucrop_color_crop_background = 2131101057;
    public static final int ucrop_color_default_crop_frame = 2131101058;
    public static final int ucrop_color_default_crop_grid = 2131101059;
    public static final int ucrop_color_default_crop_shadow_frame = 2131101060;
    public static final int ucrop_color_default_dimmed = 2131101061;
    public static final int ucrop_color_default_logo = 2131101062;
    public static final int ucrop_color_ebony_clay = 2131101063;
    public static final int ucrop_color_heather = 2131101064;
    public static final int ucrop_color_inactive_aspect_ratio = 2131101065;
    public static final int ucrop_color_inactive_controls_color = 2131101066;
    public static final int ucrop_color_progress_wheel_line = 2131101067;
    public static final int ucrop_color_statusbar = 2131101068;
    public static final int ucrop_color_toolbar = 2131101069;
    public static final int ucrop_color_toolbar_widget = 2131101070;
    public static final int ucrop_color_white = 2131101071;
    public static final int ucrop_color_widget = 2131101072;
    public static final int ucrop_color_widget_active = 2131101073;
    public static final int ucrop_color_widget_background = 2131101074;
    public static final int ucrop_color_widget_rotate_angle = 2131101075;
    public static final int ucrop_color_widget_rotate_mid_line = 2131101076;
    public static final int ucrop_color_widget_text = 2131101077;
    public static final int ucrop_scale_text_view_selector = 2131101078;

    private color() {}
  }
  public static final class dimen {
    public static final int ucrop_default_crop_frame_stoke_width = 2131166581;
    public static final int ucrop_default_crop_grid_stoke_width = 2131166582;
    public static final int ucrop_default_crop_logo_size = 2131166583;
    public static final int ucrop_default_crop_rect_corner_touch_area_line_length = 2131166584;
    public static final int ucrop_default_crop_rect_corner_touch_threshold = 2131166585;
    public static final int ucrop_default_crop_rect_min_size = 2131166586;
    public static final int ucrop_height_crop_aspect_ratio_text = 2131166587;
    public static final int ucrop_height_divider_shadow = 2131166588;
    public static final int ucrop_height_horizontal_wheel_progress_line = 2131166589;
    public static final int ucrop_height_wrapper_controls = 2131166590;
    public static final int ucrop_height_wrapper_states = 2131166591;
    public static final int ucrop_margin_horizontal_wheel_progress_line = 2131166592;
    public static final int ucrop_margin_top_controls_text = 2131166593;
    public static final int ucrop_margin_top_widget_text = 2131166594;
    public static final int ucrop_padding_crop_frame = 2131166595;
    public static final int ucrop_progress_size = 2131166596;
    public static final int ucrop_size_dot_scale_text_view = 2131166597;
    public static final int ucrop_size_wrapper_rotate_button = 2131166598;
    public static final int ucrop_text_size_controls_text = 2131166599;
    public static final int ucrop_text_size_widget_text = 2131166600;
    public static final int ucrop_width_horizontal_wheel_progress_line = 2131166601;
    public static final int ucrop_width_middle_wheel_progress_line = 2131166602;

    private dimen() {}
  }
  public static final class drawable {
    public static final int btn_flash_auto = 2131231147;
    public static final int btn_flash_no = 2131231148;
    public static final int btn_flash_on = 2131231149;
    public static final int btn_flip = 2131231150;
    public static final int btn_shot = 2131231156;
    public static final int ic_false = 2131231368;
    public static final int ic_rotate = 2131231446;
    public static final int ic_true = 2131231455;
    public static final int ucrop_crop = 2131232108;
    public static final int ucrop_ic_angle = 2131232109;
    public static final int ucrop_ic_crop = 2131232110;
    public static final int ucrop_ic_crop_unselected = 2131232111;
    public static final int ucrop_ic_cross = 2131232112;
    public static final int ucrop_ic_done = 2131232113;
    public static final int ucrop_ic_next = 2131232114;
    public static final int ucrop_ic_reset = 2131232115;
    public static final int ucrop_ic_rotate = 2131232116;
    public static final int ucrop_ic_rotate_unselected = 2131232117;
    public static final int ucrop_ic_scale = 2131232118;
    public static final int ucrop_ic_scale_unselected = 2131232119;
    public static final int ucrop_revert_text_color_selector = 2131232120;
    public static final int ucrop_rotate = 2131232121;
    public static final int ucrop_scale = 2131232122;
    public static final int ucrop_shadow_upside = 2131232123;
    public static final int ucrop_vector_ic_crop = 2131232124;
    public static final int ucrop_vector_loader = 2131232125;
    public static final int ucrop_vector_loader_animated = 2131232126;
    public static final int ucrop_wrapper_controls_shape = 2131232127;
    public static final int viewfinder = 2131232175;

    private drawable() {}
  }
  public static final class id {
    public static final int captureButton = 2131362372;
    public static final int crop_image = 2131362532;
    public static final int done_cancel_bar = 2131362596;
    public static final int flashButton = 2131362745;
    public static final int flipCamera = 2131362751;
    public static final int image_view_crop = 2131362885;
    public static final int iv_cancel = 2131363049;
    public static final int iv_done = 2131363060;
    public static final int iv_rotate = 2131363111;
    public static final int linearLayout = 2131363278;
    public static final int main = 2131363502;
    public static final int preview = 2131363838;
    public static final int tv_revert = 2131365468;
    public static final int view_overlay = 2131365695;
    public static final int viewfinder = 2131365704;
    public static final int viewfinderArea = 2131365705;

    private id() {}
  }
  public static final class integer {
    public static final int ucrop_progress_loading_anim_time = 2131427400;

    private integer() {}
  }
  public static final class layout {
    public static final int nativecameraplugin = 2131559342;
    public static final int ucrop_activity_crop = 2131559564;
    public static final int ucrop_layout_done_cancel = 2131559565;
    public static final int ucrop_view = 2131559566;

    private layout() {}
  }
  public static final class string {
    public static final int ucrop__pick_error = 2131952365;
    public static final int ucrop__reduction = 2131952366;

    private string() {}
  }
  public static final class style {
    public static final int ucrop_ImageViewWidgetIcon = 2132018447;
    public static final int ucrop_TextViewCropAspectRatio = 2132018448;
    public static final int ucrop_TextViewWidget = 2132018449;
    public static final int ucrop_TextViewWidgetText = 2132018450;
    public static final int ucrop_WrapperIconState = 2132018451;
    public static final int ucrop_WrapperRotateButton = 2132018452;

    private style() {}
  }
  public static final class styleable {
    public static final int[] ucrop_AspectRatioTextView = {
      2130970143, 2130970144, 2130970145
    };
    public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_title = 0;
    public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_x = 1;
    public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_y = 2;
    public static final int[] ucrop_UCropView = {
      2130970146, 2130970147, 2130970148, 2130970149, 2130970150, 2130970151, 2130970152, 2130970153, 2130970154, 2130970155, 2130970156, 2130970157, 2130970158
    };
    public static final int ucrop_UCropView_ucrop_aspect_ratio_x = 0;
    public static final int ucrop_UCropView_ucrop_aspect_ratio_y = 1;
    public static final int ucrop_UCropView_ucrop_circle_dimmed_layer = 2;
    public static final int ucrop_UCropView_ucrop_dimmed_color = 3;
    public static final int ucrop_UCropView_ucrop_frame_color = 4;
    public static final int ucrop_UCropView_ucrop_frame_stroke_size = 5;
    public static final int ucrop_UCropView_ucrop_grid_color = 6;
    public static final int ucrop_UCropView_ucrop_grid_column_count = 7;
    public static final int ucrop_UCropView_ucrop_grid_row_count = 8;
    public static final int ucrop_UCropView_ucrop_grid_stroke_size = 9;
    public static final int ucrop_UCropView_ucrop_show_frame = 10;
    public static final int ucrop_UCropView_ucrop_show_grid = 11;
    public static final int ucrop_UCropView_ucrop_show_oval_crop_frame = 12;

    private styleable() {}
  }
}
