/*
 * Turns data-binding lookups into objects and names: getLayoutId maps a root view tag such as
 * "layout/activity_login_0" to an integer layout id, createBinding passes that id with the
 * inflated view and a DataBindingComponent to the static bind method of one binding class, and
 * getVariableName maps an integer id to a name by indexing a static array. A tag thus becomes an
 * id and then a binding, with 0 and null as the not-found results of the two steps. The methods
 * keep no instance state, so calls may come in any order, and createBindings returns null for any
 * input.
 */
package android.databinding;

import android.view.View;

import app.databinding.ActivityGalleryImageBinding;
import app.databinding.NotificationDetailBinding;
import app.databinding.ActivityPaletteGalleryImageBinding;
import app.databinding.ActivityPaletteLocalOfficeBinding;
import app.databinding.ActivityPaletteOfficeBinding;
import app.databinding.ActivityPaletteWebviewBinding;
import app.databinding.ActivityPalleteBinding;
import app.databinding.ActivityPreviewImageBinding;
import app.databinding.ActivityPreviewLocalOfficeBinding;
import app.databinding.ActivityVerticalPaperBinding;
import app.databinding.AccountListBinding;
import app.databinding.AdapterClassModuleHeaderItemBinding;
import app.databinding.AdapterClassModuleItemBinding;
import app.databinding.AdapterFillQuestionBinding;
import app.databinding.AdapterMessageListItemBinding;
import app.databinding.AdapterNewsTypeNoneBinding;
import app.databinding.AdapterSimpleFilterItemBinding;
import app.databinding.AdapterSimpleListItemBinding;
import app.databinding.AdapterTeachingClassModuleHeaderBinding;
import app.databinding.BaseViewBinding;
import app.databinding.BindingEmptyViewBinding;
import app.databinding.BindingEmptyViewJoinClassBinding;
import app.databinding.BindingViewEmptyContentBinding;
import app.databinding.NetworkErrorBinding;
import app.databinding.QaQuestionDetailInfoBinding;
import app.databinding.QaAnswerListItemBinding;
import app.databinding.AnswerCardPresenter;
import app.databinding.CommonDialogVideoBinding;
import app.databinding.CommonSlidingMenuBinding;
import app.databinding.MultiPublishComponentBinding;
import app.databinding.PublishComponentBinding;
import app.databinding.QuestionContainerBinding;
import app.databinding.QuestionTitleBinding;
import app.databinding.SimplePublishComponentBinding;
import app.databinding.XRecyclerViewBinding;
import app.databinding.PublishDialogBinding;
import app.databinding.DialogTipBoxTwoButtonBinding;
import app.databinding.DialogTwoButtonBinding;
import app.databinding.DialogVideoPlayerBinding;
import app.databinding.EmptyContentBinding;
import app.databinding.FragmentCommonTeachingClassModuleBinding;
import app.databinding.LoadingDialogBinding;
import app.databinding.PopupSimpleListBinding;
import app.databinding.PopupWindowChoiceBinding;
import app.databinding.PopupWindowChoiceLeftBinding;
import app.databinding.PopupWindowRecyclerViewBinding;
import app.databinding.PopupWindowRecyclerViewMatchParentBinding;
import app.databinding.ToolbarTopBinding;
import app.databinding.TopbarMenuBinding;
import app.databinding.UvvPlayerDefinitionBinding;
import app.databinding.AnswerCardTitleBinding;
import app.databinding.EmptyViewBinding;
import app.databinding.GalleryImageBinding;
import app.databinding.ImageViewBinding;
import app.databinding.MonthItemBinding;
import app.databinding.OpAdvertBinding;
import app.databinding.PaintPalletBinding;
import app.databinding.ViewPaletteContainerBinding;
import app.databinding.PaletteControlBarBinding;
import app.databinding.ViewPaletteWebviewBinding;
import app.databinding.ViewPaperResultBinding;
import app.databinding.QuestionFilterBinding;
import app.databinding.QuestionTypeBinding;
import app.databinding.SimpleQuestionBinding;
import app.databinding.TeachingClassModuleHeaderBinding;
import app.databinding.TeachingMessageLookmoreItemBinding;
import app.databinding.TeachingModuleMessageItemBinding;
import app.databinding.ToolbarBinding;
import app.databinding.ViewWeakResultBinding;
import app.databinding.ViewWebviewBinding;
import app.databinding.WebviewFileBinding;

import app.databinding2.ActivityAddQaQuestionBinding;
import app.databinding2.AddTeachingClassBinding;
import app.databinding2.AttendanceActivityBinding;
import app.databinding2.ActivityBottomTabFragmentBinding;
import app.databinding2.ChooseJoinPersonBinding;
import app.databinding2.CommendedCourseItemBinding;
import app.databinding2.CourseDetailBinding;
import app.databinding2.CourseJudgeBinding;
import app.databinding2.CourseListBinding;
import app.databinding2.CourseSearchBinding;
import app.databinding2.DiscussDetailBinding;
import app.databinding2.DownloadResourceBinding;
import app.databinding2.DownloadSelectBinding;
import app.databinding2.DownloadSelectorBinding;
import app.databinding2.DownloadingBinding;
import app.databinding2.FeedbackBinding;
import app.databinding2.GuidePageBinding;
import app.databinding2.JobTypeBinding;
import app.databinding2.ActivityLessonInfoBinding;
import app.databinding2.LiveStudentBinding;
import app.databinding2.LoginBinding;
import app.databinding2.ActivityMainBinding;
import app.databinding2.ActivityMineBinding;
import app.databinding2.ActivityMyProfileBinding;
import app.databinding2.ActivityOrderDetailBinding;
import app.databinding2.ActivityOrderItemBinding;
import app.databinding2.ActivityPreviewFileBinding;
import app.databinding2.ActivityResetPasswordBinding;
import app.databinding2.ActivitySettlementBinding;
import app.databinding2.ActivityStatisticsBinding;
import app.databinding2.ActivityTabFragmentBinding;
import app.databinding2.ActivityTeachingClassModuleBinding;
import app.databinding2.ActivityTeachingClassModuleNewBinding;
import app.databinding2.ActivityUpdateNameBinding;
import app.databinding2.UpdatePasswordBinding;
import app.databinding2.VerifyMsgCodeBinding;
import app.databinding2.WelcomeBinding;
import app.databinding2.AttendanceItemBinding;
import app.databinding2.ClassItemBinding;
import app.databinding2.ComputerizedExerciseListItemBinding;
import app.databinding2.ContentResourceItemBinding;
import app.databinding2.CourseDetailTab3ItemBinding;
import app.databinding2.DiscussListBinding;
import app.databinding2.DownloadListItemBinding;
import app.databinding2.DownloadingListItemBinding;
import app.databinding2.FilterStringItemBinding;
import app.databinding2.JobListItemBinding;
import app.databinding2.JobListItemNewBinding;
import app.databinding2.KnowledgeListItemBinding;
import app.databinding2.KnowledgeStatListItemBinding;
import app.databinding2.LessonSelectorItemBinding;
import app.databinding2.LiveDiscussListItemBinding;
import app.databinding2.LiveItemBinding;
import app.databinding2.LiveItemNewBinding;
import app.databinding2.VideoItemBinding;
import app.databinding2.MessageTypeListItemBinding;
import app.databinding2.PaperListItemBinding;
import app.databinding2.QaQuestionListItemBinding;
import app.databinding2.ReplyListItemBinding;
import app.databinding2.ResourceListItemBinding;
import app.databinding2.SimpleListViewItemBinding;
import app.databinding2.StudentStatisticsJobItemBinding;
import app.databinding2.VideoListChildBinding;
import app.databinding2.VideoListChildNoCbBinding;
import app.databinding2.VideoListParentBinding;
import app.databinding2.CommonRecyclerviewBinding;
import app.databinding2.DialogLessonSelectorBinding;
import app.databinding2.FragmentCourseListBinding;
import app.databinding2.FragmentCurriculumTableBinding;
import app.databinding2.DiscoverBinding;
import app.databinding2.FragmentHandoutsBinding;
import app.databinding2.FragmentLivesBinding;
import app.databinding2.FragmentMineBinding;
import app.databinding2.OthersFragmentBinding;
import app.databinding2.QuestionsFragmentBinding;
import app.databinding2.SubjectModuleFragmentBinding;
import app.databinding2.TeachingResourceFragmentBinding;
import app.databinding2.VideosFragmentBinding;
import app.databinding2.PopupTabMoreBinding;
import app.databinding2.TeacherResourceListItemBinding;
import app.databinding2.TopbarMenu2Binding;
import app.databinding2.ViewClassNewsBinding;
import app.databinding2.ViewContainerBinding;
import app.databinding2.ViewCourseDetailTab3Binding;
import app.databinding2.ViewCourseTabContent1Binding;
import app.databinding2.CourseTabContentBinding;
import app.databinding2.CourseTabPagerBinding;
import app.databinding2.CourseTabJudgeBinding;
import app.databinding2.CourseTabWebviewBinding;
import app.databinding2.DiscussDetailHeadBinding;
import app.databinding2.VideoBinding;
import app.databinding2.WeekHeaderBinding;

import com.zaltano.acc369school.R;

/**
 * Holds no instance fields, only the static VERSION constant and the nested name table, so
 * separate instances give identical answers and a newly constructed mapper needs no setup call
 * before use.
 */
class LayoutBinderMapper {

    /**
     * A static final int with a constant initializer is a compile-time constant, so any class that
     * reads VERSION gets the number copied into its own compiled code, and a change here reaches
     * such readers only when they are compiled again. Nothing in this class reads it.
     */
    final static int VERSION = 15;

  /**
   * The body is empty because there is no field to initialize, so construction has no side effects
   * and cannot fail.
   */
  public LayoutBinderMapper() {
  }

  // Binds the inflated view to the generated binding class of the given layout; null for unknown layouts.
  public ViewDataBinding createBinding(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Every case label must be a compile-time constant, and no two labels may share a value, or
    // the class stops compiling. Most ids come from the app's R class, but some come from
    // com.zaltano.acc369common.R, so both R classes must keep distinct values. The order of the
    // cases has no effect on the result.
    switch (layoutId) {
        // Each case has the same shape: a layout constant as the label and a single return of
        // SomeBinding.bind(view, bindingComponent), with the view first and the component second.
        // Because each case ends in a return, no case falls through; a new case written without
        // one would run into the next label and return the next layout's binding instead.
        case R.layout.activity_add_qa_question:
            return ActivityAddQaQuestionBinding.bind(view, bindingComponent);
        // The class called is chosen by the import list, not built from the layout name:
        // activity_add_teaching_class maps to AddTeachingClassBinding, and activity_attendance,
        // two cases below, maps to AttendanceActivityBinding. When adding a layout, take the class
        // name from the generated class itself rather than deriving it from the file name, or the
        // line will not compile.
        case R.layout.activity_add_teaching_class:
            return AddTeachingClassBinding.bind(view, bindingComponent);
        case R.layout.activity_attendance:
            return AttendanceActivityBinding.bind(view, bindingComponent);
        case R.layout.activity_bottom_tab_fragment:
            return ActivityBottomTabFragmentBinding.bind(view, bindingComponent);
        case R.layout.activity_choose_join_person:
            return ChooseJoinPersonBinding.bind(view, bindingComponent);
        case R.layout.activity_commended_course_item:
            return CommendedCourseItemBinding.bind(view, bindingComponent);
        // activity_course_detail, activity_course_judge, activity_course_list and
        // activity_course_search bind CourseDetailBinding, CourseJudgeBinding, CourseListBinding
        // and CourseSearchBinding, all from app.databinding2 and all without the Activity prefix;
        // activity_commended_course_item just above likewise binds CommendedCourseItemBinding.
        case R.layout.activity_course_detail:
            return CourseDetailBinding.bind(view, bindingComponent);
        case R.layout.activity_course_judge:
            return CourseJudgeBinding.bind(view, bindingComponent);
        case R.layout.activity_course_list:
            return CourseListBinding.bind(view, bindingComponent);
        case R.layout.activity_course_search:
            return CourseSearchBinding.bind(view, bindingComponent);
        case R.layout.activity_discuss_detail:
            return DiscussDetailBinding.bind(view, bindingComponent);
        // Three download layouts differ by one word or suffix: activity_download_resource,
        // activity_download_select and activity_download_selector bind DownloadResourceBinding,
        // DownloadSelectBinding and DownloadSelectorBinding. Each is an int label with its own
        // value, so the id that getLayoutId returns for "layout/activity_download_select_0"
        // reaches the select case and never the selector case.
        case R.layout.activity_download_resource:
            return DownloadResourceBinding.bind(view, bindingComponent);
        case R.layout.activity_download_select:
            return DownloadSelectBinding.bind(view, bindingComponent);
        case R.layout.activity_download_selector:
            return DownloadSelectorBinding.bind(view, bindingComponent);
        case R.layout.activity_downloading:
            return DownloadingBinding.bind(view, bindingComponent);
        case R.layout.activity_feedback:
            return FeedbackBinding.bind(view, bindingComponent);
        // ActivityGalleryImageBinding comes from app.databinding while the cases around it use
        // app.databinding2, because the short name in each return resolves through the imports.
        // Java rejects two single-type imports with the same simple name, so a simple name can be
        // imported from only one of the two packages, and a new import must not reuse one already
        // imported.
        case R.layout.activity_gallery_image:
            return ActivityGalleryImageBinding.bind(view, bindingComponent);
        case R.layout.activity_guidepage:
            return GuidePageBinding.bind(view, bindingComponent);
        case R.layout.activity_job_type:
            return JobTypeBinding.bind(view, bindingComponent);
        case R.layout.activity_lesson_info:
            return ActivityLessonInfoBinding.bind(view, bindingComponent);
        case R.layout.activity_live_student:
            return LiveStudentBinding.bind(view, bindingComponent);
        case R.layout.activity_login:
            return LoginBinding.bind(view, bindingComponent);
        case R.layout.activity_main:
            return ActivityMainBinding.bind(view, bindingComponent);
        case R.layout.activity_mine:
            return ActivityMineBinding.bind(view, bindingComponent);
        case R.layout.activity_my_profile:
            return ActivityMyProfileBinding.bind(view, bindingComponent);
        // The layout activity_notification_detail drops its activity_ prefix in the class name
        // NotificationDetailBinding, which is imported from app.databinding. A tag
        // "layout/activity_notification_detail_0" reaches this case through getLayoutId, which
        // returns the same constant R.layout.activity_notification_detail.
        case R.layout.activity_notification_detail:
            return NotificationDetailBinding.bind(view, bindingComponent);
        case R.layout.activity_order_detail:
            return ActivityOrderDetailBinding.bind(view, bindingComponent);
        case R.layout.activity_order_item:
            return ActivityOrderItemBinding.bind(view, bindingComponent);
        // activity_gallery_image and activity_palette_gallery_image are separate layouts with
        // separate ids, binding ActivityGalleryImageBinding and
        // ActivityPaletteGalleryImageBinding, and both classes come from app.databinding.
        case R.layout.activity_palette_gallery_image:
            return ActivityPaletteGalleryImageBinding.bind(view, bindingComponent);
        case R.layout.activity_palette_local_office:
            return ActivityPaletteLocalOfficeBinding.bind(view, bindingComponent);
        // This id is taken from com.zaltano.acc369common.R, not the app's R. The matching tag in
        // getLayoutId must return that same qualified constant, or the lookup and the bind will
        // disagree.
        case com.zaltano.acc369common.R.layout.activity_palette_office:
            return ActivityPaletteOfficeBinding.bind(view, bindingComponent);
        case R.layout.activity_palette_webview:
            return ActivityPaletteWebviewBinding.bind(view, bindingComponent);
        case R.layout.activity_pallete:
            return ActivityPalleteBinding.bind(view, bindingComponent);
        case R.layout.activity_preview_file:
            return ActivityPreviewFileBinding.bind(view, bindingComponent);
        case R.layout.activity_preview_image:
            return ActivityPreviewImageBinding.bind(view, bindingComponent);
        case R.layout.activity_preview_local_office:
            return ActivityPreviewLocalOfficeBinding.bind(view, bindingComponent);
        case R.layout.activity_reset_password:
            return ActivityResetPasswordBinding.bind(view, bindingComponent);
        case R.layout.activity_settlement:
            return ActivitySettlementBinding.bind(view, bindingComponent);
        case R.layout.activity_statistics:
            return ActivityStatisticsBinding.bind(view, bindingComponent);
        case R.layout.activity_tab_fragment:
            return ActivityTabFragmentBinding.bind(view, bindingComponent);
        case R.layout.activity_teaching_class_module:
            return ActivityTeachingClassModuleBinding.bind(view, bindingComponent);
        case R.layout.activity_teaching_class_module_new:
            return ActivityTeachingClassModuleNewBinding.bind(view, bindingComponent);
        case R.layout.activity_update_name:
            return ActivityUpdateNameBinding.bind(view, bindingComponent);
        // The prefix rule varies within a few lines: activity_update_name keeps it as
        // ActivityUpdateNameBinding, while activity_update_password, activity_verify_msg_code and
        // activity_welcome drop it. The compiler catches a class name that matches no import, but
        // it does not catch a swap between two imported classes.
        case R.layout.activity_update_password:
            return UpdatePasswordBinding.bind(view, bindingComponent);
        case R.layout.activity_verify_msg_code:
            return VerifyMsgCodeBinding.bind(view, bindingComponent);
        case R.layout.activity_vertical_paper:
            return ActivityVerticalPaperBinding.bind(view, bindingComponent);
        case R.layout.activity_welcome:
            return WelcomeBinding.bind(view, bindingComponent);
        // The adapter_ layouts start here. adapter_account_list returns AccountListBinding from
        // app.databinding, while adapter_attendance returns AttendanceItemBinding from
        // app.databinding2, so neither the class name nor its package can be read off the layout
        // name.
        case R.layout.adapter_account_list:
            return AccountListBinding.bind(view, bindingComponent);
        case R.layout.adapter_attendance:
            return AttendanceItemBinding.bind(view, bindingComponent);
        case R.layout.adapter_class_module_header_item:
            return AdapterClassModuleHeaderItemBinding.bind(view, bindingComponent);
        // A constant taken from the other R class is still a compile-time constant and can serve
        // as a label. If a rename removes adapter_class_module_item from that class, this switch
        // and the matching return in getLayoutId both stop compiling, so the break shows at build
        // time rather than as a null binding at run time.
        case com.zaltano.acc369common.R.layout.adapter_class_module_item:
            return AdapterClassModuleItemBinding.bind(view, bindingComponent);
        case R.layout.adapter_classes:
            return ClassItemBinding.bind(view, bindingComponent);
        case R.layout.adapter_computerized_exercise_list_item:
            return ComputerizedExerciseListItemBinding.bind(view, bindingComponent);
        case R.layout.adapter_content_resource_item:
            return ContentResourceItemBinding.bind(view, bindingComponent);
        case R.layout.adapter_course_detail_tab_3_item:
            return CourseDetailTab3ItemBinding.bind(view, bindingComponent);
        case R.layout.adapter_discuss_list:
            return DiscussListBinding.bind(view, bindingComponent);
        case R.layout.adapter_download_list_item:
            return DownloadListItemBinding.bind(view, bindingComponent);
        case R.layout.adapter_downloading_list_item:
            return DownloadingListItemBinding.bind(view, bindingComponent);
        case R.layout.adapter_fill_question:
            return AdapterFillQuestionBinding.bind(view, bindingComponent);
        case R.layout.adapter_filter_string_item:
            return FilterStringItemBinding.bind(view, bindingComponent);
        case R.layout.adapter_job_list_item:
            return JobListItemBinding.bind(view, bindingComponent);
        // adapter_job_list_item and adapter_job_list_item_new are separate layouts and ids. The
        // _new layout binds JobListItemNewBinding, and its tag
        // "layout/adapter_job_list_item_new_0" returns this id, not the one above.
        case R.layout.adapter_job_list_item_new:
            return JobListItemNewBinding.bind(view, bindingComponent);
        case R.layout.adapter_knowledge_list_item:
            return KnowledgeListItemBinding.bind(view, bindingComponent);
        case R.layout.adapter_knowledge_stat_list_item:
            return KnowledgeStatListItemBinding.bind(view, bindingComponent);
        case R.layout.adapter_lesson_selector_item:
            return LessonSelectorItemBinding.bind(view, bindingComponent);
        case R.layout.adapter_live_discuss_list_item:
            return LiveDiscussListItemBinding.bind(view, bindingComponent);
        case R.layout.adapter_live_item:
            return LiveItemBinding.bind(view, bindingComponent);
        case R.layout.adapter_live_item_new:
            return LiveItemNewBinding.bind(view, bindingComponent);
        // adapter_live_video_list_item binds VideoItemBinding, a name that keeps only part of the
        // layout name; the tag "layout/adapter_live_video_list_item_0" in getLayoutId returns the
        // id that lands here.
        case R.layout.adapter_live_video_list_item:
            return VideoItemBinding.bind(view, bindingComponent);
        case R.layout.adapter_message_list_item:
            return AdapterMessageListItemBinding.bind(view, bindingComponent);
        case R.layout.adapter_message_type_list_item:
            return MessageTypeListItemBinding.bind(view, bindingComponent);
        case R.layout.adapter_news_type_none:
            return AdapterNewsTypeNoneBinding.bind(view, bindingComponent);
        case R.layout.adapter_paper_list_item:
            return PaperListItemBinding.bind(view, bindingComponent);
        case R.layout.adapter_qa_question_list_item:
            return QaQuestionListItemBinding.bind(view, bindingComponent);
        case R.layout.adapter_reply_list:
            return ReplyListItemBinding.bind(view, bindingComponent);
        case R.layout.adapter_resource:
            return ResourceListItemBinding.bind(view, bindingComponent);
        case R.layout.adapter_simple_filter_item:
            return AdapterSimpleFilterItemBinding.bind(view, bindingComponent);
        case R.layout.adapter_simple_list_item:
            return AdapterSimpleListItemBinding.bind(view, bindingComponent);
        case R.layout.adapter_simple_listview_item:
            return SimpleListViewItemBinding.bind(view, bindingComponent);
        case R.layout.adapter_student_statistics_job_item:
            return StudentStatisticsJobItemBinding.bind(view, bindingComponent);
        // Two layouts with similar names take ids from different R classes: this adapter_ header
        // uses the fully qualified one and binds AdapterTeachingClassModuleHeaderBinding, while
        // view_teaching_class_module_header further down uses the app's R and binds
        // TeachingClassModuleHeaderBinding. Copying one case to make the other means changing both
        // the R class and the binding class.
        case com.zaltano.acc369common.R.layout.adapter_teaching_class_module_header:
            return AdapterTeachingClassModuleHeaderBinding.bind(view, bindingComponent);
        // adapter_video_list_child and adapter_video_list_child_no_cb each bind their own class,
        // VideoListChildBinding and VideoListChildNoCbBinding, and adapter_video_list_parent binds
        // VideoListParentBinding; the choice between them is made by layout id alone.
        case R.layout.adapter_video_list_child:
            return VideoListChildBinding.bind(view, bindingComponent);
        case R.layout.adapter_video_list_child_no_cb:
            return VideoListChildNoCbBinding.bind(view, bindingComponent);
        case R.layout.adapter_video_list_parent:
            return VideoListParentBinding.bind(view, bindingComponent);
        case R.layout.base_view:
            return BaseViewBinding.bind(view, bindingComponent);
        // The four binding_ layouts from here to binding_view_network_error all take their ids
        // from the other R class; binding_view_network_error binds NetworkErrorBinding, so the
        // binding_view_ part of its name does not reach the class name.
        case com.zaltano.acc369common.R.layout.binding_empty_view:
            return BindingEmptyViewBinding.bind(view, bindingComponent);
        case com.zaltano.acc369common.R.layout.binding_empty_view_join_class:
            return BindingEmptyViewJoinClassBinding.bind(view, bindingComponent);
        case com.zaltano.acc369common.R.layout.binding_view_empty_content:
            return BindingViewEmptyContentBinding.bind(view, bindingComponent);
        case com.zaltano.acc369common.R.layout.binding_view_network_error:
            return NetworkErrorBinding.bind(view, bindingComponent);
        case R.layout.common_activity_qa_question_detail_info:
            return QaQuestionDetailInfoBinding.bind(view, bindingComponent);
        case R.layout.common_adapter_qa_answer_list_item:
            return QaAnswerListItemBinding.bind(view, bindingComponent);
        // This case calls AnswerCardPresenter.bind and returns its result as a ViewDataBinding, so
        // the line compiles only while that method's return type is ViewDataBinding or a subclass
        // of it.
        case R.layout.common_dialog_answer_card:
            return AnswerCardPresenter.bind(view, bindingComponent);
        case R.layout.common_dialog_video:
            return CommonDialogVideoBinding.bind(view, bindingComponent);
        case R.layout.common_recyclerview:
            return CommonRecyclerviewBinding.bind(view, bindingComponent);
        case com.zaltano.acc369common.R.layout.common_sliding_menu:
            return CommonSlidingMenuBinding.bind(view, bindingComponent);
        // The common_view_ layouts split between the two R classes: the publish components use the
        // app's R, while common_view_question_container and common_view_question_title use the
        // other one. getLayoutId returns the same form for each of these, which keeps the two
        // methods in step.
        case R.layout.common_view_multi_publish_component:
            return MultiPublishComponentBinding.bind(view, bindingComponent);
        case R.layout.common_view_publish_component:
            return PublishComponentBinding.bind(view, bindingComponent);
        case com.zaltano.acc369common.R.layout.common_view_question_container:
            return QuestionContainerBinding.bind(view, bindingComponent);
        case com.zaltano.acc369common.R.layout.common_view_question_title:
            return QuestionTitleBinding.bind(view, bindingComponent);
        case R.layout.common_view_simple_publish_component:
            return SimplePublishComponentBinding.bind(view, bindingComponent);
        // common_xrecyclerview binds XRecyclerViewBinding from app.databinding, while
        // common_recyclerview above binds CommonRecyclerviewBinding from app.databinding2, and
        // both ids come from the app's R.
        case R.layout.common_xrecyclerview:
            return XRecyclerViewBinding.bind(view, bindingComponent);
        // dialog_lesson_selector binds DialogLessonSelectorBinding from app.databinding2, while
        // dialog_publish binds PublishDialogBinding from app.databinding, whose class name
        // reverses the word order of the layout name.
        case R.layout.dialog_lesson_selector:
            return DialogLessonSelectorBinding.bind(view, bindingComponent);
        case R.layout.dialog_publish:
            return PublishDialogBinding.bind(view, bindingComponent);
        case R.layout.dialog_tip_box_two_button:
            return DialogTipBoxTwoButtonBinding.bind(view, bindingComponent);
        case R.layout.dialog_two_button:
            return DialogTwoButtonBinding.bind(view, bindingComponent);
        case R.layout.dialog_video_player:
            return DialogVideoPlayerBinding.bind(view, bindingComponent);
        case com.zaltano.acc369common.R.layout.empty_content:
            return EmptyContentBinding.bind(view, bindingComponent);
        // Fragment layouts follow no single naming rule: fragment_common_teaching_class_module
        // binds FragmentCommonTeachingClassModuleBinding from app.databinding,
        // fragment_course_list binds FragmentCourseListBinding, fragment_discover binds
        // DiscoverBinding and fragment_others binds OthersFragmentBinding. fragment_videoes binds
        // VideosFragmentBinding, and its tag in getLayoutId is "layout/fragment_videoes_0", which
        // follows the layout's spelling rather than the class's.
        case R.layout.fragment_common_teaching_class_module:
            return FragmentCommonTeachingClassModuleBinding.bind(view, bindingComponent);
        case R.layout.fragment_course_list:
            return FragmentCourseListBinding.bind(view, bindingComponent);
        case R.layout.fragment_curriculum_table:
            return FragmentCurriculumTableBinding.bind(view, bindingComponent);
        case R.layout.fragment_discover:
            return DiscoverBinding.bind(view, bindingComponent);
        case R.layout.fragment_handouts:
            return FragmentHandoutsBinding.bind(view, bindingComponent);
        case R.layout.fragment_lives:
            return FragmentLivesBinding.bind(view, bindingComponent);
        case R.layout.fragment_mine:
            return FragmentMineBinding.bind(view, bindingComponent);
        case R.layout.fragment_others:
            return OthersFragmentBinding.bind(view, bindingComponent);
        case R.layout.fragment_questions:
            return QuestionsFragmentBinding.bind(view, bindingComponent);
        case R.layout.fragment_subject_module:
            return SubjectModuleFragmentBinding.bind(view, bindingComponent);
        case R.layout.fragment_teaching_resource:
            return TeachingResourceFragmentBinding.bind(view, bindingComponent);
        case R.layout.fragment_videoes:
            return VideosFragmentBinding.bind(view, bindingComponent);
        case R.layout.loading_dialog:
            return LoadingDialogBinding.bind(view, bindingComponent);
        case R.layout.popup_simple_list:
            return PopupSimpleListBinding.bind(view, bindingComponent);
        case R.layout.popup_tab_more:
            return PopupTabMoreBinding.bind(view, bindingComponent);
        case R.layout.popup_window_choice:
            return PopupWindowChoiceBinding.bind(view, bindingComponent);
        case R.layout.popup_window_choice_left:
            return PopupWindowChoiceLeftBinding.bind(view, bindingComponent);
        // popup_window_recycler_view and popup_window_recycler_view_match_parent are separate
        // layouts with separate ids and classes. In getLayoutId, equals compares whole strings, so
        // the tag of one never matches the other even though one name begins with the other.
        case R.layout.popup_window_recycler_view:
            return PopupWindowRecyclerViewBinding.bind(view, bindingComponent);
        case R.layout.popup_window_recycler_view_match_parent:
            return PopupWindowRecyclerViewMatchParentBinding.bind(view, bindingComponent);
        // The layout name stands as the file gives it. It binds TeacherResourceListItemBinding
        // from app.databinding2, and getLayoutId reaches it with the tag
        // "layout/radapter_teacher_resource_list_item_0".
        case R.layout.radapter_teacher_resource_list_item:
            return TeacherResourceListItemBinding.bind(view, bindingComponent);
        // toolbar_top binds ToolbarTopBinding, and view_toolbar further down binds ToolbarBinding;
        // topbar_menu and topbar_menu2 likewise bind TopbarMenuBinding from app.databinding and
        // TopbarMenu2Binding from app.databinding2.
        case R.layout.toolbar_top:
            return ToolbarTopBinding.bind(view, bindingComponent);
        case R.layout.topbar_menu:
            return TopbarMenuBinding.bind(view, bindingComponent);
        case R.layout.topbar_menu2:
            return TopbarMenu2Binding.bind(view, bindingComponent);
        case R.layout.uvv_player_definition:
            return UvvPlayerDefinitionBinding.bind(view, bindingComponent);
        // view_answer_card_title takes its id from the other R class and binds
        // AnswerCardTitleBinding, while common_dialog_answer_card above uses the app's R. Layouts
        // with the view_ prefix and layouts with the common_ prefix both occur in each R class, so
        // the prefix does not tell which class to use.
        case com.zaltano.acc369common.R.layout.view_answer_card_title:
            return AnswerCardTitleBinding.bind(view, bindingComponent);
        case R.layout.view_class_news:
            return ViewClassNewsBinding.bind(view, bindingComponent);
        case R.layout.view_container:
            return ViewContainerBinding.bind(view, bindingComponent);
        case R.layout.view_course_detail_tab_3:
            return ViewCourseDetailTab3Binding.bind(view, bindingComponent);
        // The four numbered tab layouts bind four differently named classes: 1 to
        // ViewCourseTabContent1Binding, 2 to CourseTabContentBinding, 3 to CourseTabPagerBinding
        // and 4 to CourseTabJudgeBinding. Most of these class names carry no number, so exchanging
        // two of these returns would still compile; only the pairing written here keeps each
        // layout with its own class.
        case R.layout.view_course_tab_content_1:
            return ViewCourseTabContent1Binding.bind(view, bindingComponent);
        case R.layout.view_course_tab_content_2:
            return CourseTabContentBinding.bind(view, bindingComponent);
        case R.layout.view_course_tab_content_3:
            return CourseTabPagerBinding.bind(view, bindingComponent);
        case R.layout.view_course_tab_content_4:
            return CourseTabJudgeBinding.bind(view, bindingComponent);
        case R.layout.view_course_tab_content_webview:
            return CourseTabWebviewBinding.bind(view, bindingComponent);
        case R.layout.view_discuss_detail_head:
            return DiscussDetailHeadBinding.bind(view, bindingComponent);
        // Several empty-state layouts have separate classes: view_empty binds EmptyViewBinding,
        // empty_content binds EmptyContentBinding and binding_view_empty_content binds
        // BindingViewEmptyContentBinding, all with ids from the other R class. Each id matches
        // only one case, so these layouts cannot share a binding through this switch.
        case com.zaltano.acc369common.R.layout.view_empty:
            return EmptyViewBinding.bind(view, bindingComponent);
        case com.zaltano.acc369common.R.layout.view_gallery_image:
            return GalleryImageBinding.bind(view, bindingComponent);
        case com.zaltano.acc369common.R.layout.view_image:
            return ImageViewBinding.bind(view, bindingComponent);
        case R.layout.view_item_month:
            return MonthItemBinding.bind(view, bindingComponent);
        case R.layout.view_op_advert:
            return OpAdvertBinding.bind(view, bindingComponent);
        case R.layout.view_paint_pallet:
            return PaintPalletBinding.bind(view, bindingComponent);
        case R.layout.view_palette_container:
            return ViewPaletteContainerBinding.bind(view, bindingComponent);
        case R.layout.view_palette_control_bar:
            return PaletteControlBarBinding.bind(view, bindingComponent);
        // view_palette_webview uses the other R class and binds ViewPaletteWebviewBinding, while
        // activity_palette_webview uses the app's R and binds ActivityPaletteWebviewBinding; the
        // tags "layout/view_palette_webview_0" and "layout/activity_palette_webview_0" keep the
        // two apart in getLayoutId.
        case com.zaltano.acc369common.R.layout.view_palette_webview:
            return ViewPaletteWebviewBinding.bind(view, bindingComponent);
        case com.zaltano.acc369common.R.layout.view_paper_result:
            return ViewPaperResultBinding.bind(view, bindingComponent);
        case com.zaltano.acc369common.R.layout.view_question_filter:
            return QuestionFilterBinding.bind(view, bindingComponent);
        case R.layout.view_question_type:
            return QuestionTypeBinding.bind(view, bindingComponent);
        case R.layout.view_simple_question:
            return SimpleQuestionBinding.bind(view, bindingComponent);
        case R.layout.view_teaching_class_module_header:
            return TeachingClassModuleHeaderBinding.bind(view, bindingComponent);
        case R.layout.view_teaching_message_lookmore_item:
            return TeachingMessageLookmoreItemBinding.bind(view, bindingComponent);
        case R.layout.view_teaching_module_message_item:
            return TeachingModuleMessageItemBinding.bind(view, bindingComponent);
        case R.layout.view_toolbar:
            return ToolbarBinding.bind(view, bindingComponent);
        // view_video binds VideoBinding from app.databinding2, while common_dialog_video and
        // dialog_video_player bind CommonDialogVideoBinding and DialogVideoPlayerBinding from
        // app.databinding, so several video layouts each have their own class.
        case R.layout.view_video:
            return VideoBinding.bind(view, bindingComponent);
        case com.zaltano.acc369common.R.layout.view_weak_result:
            return ViewWeakResultBinding.bind(view, bindingComponent);
        case R.layout.view_webview:
            return ViewWebviewBinding.bind(view, bindingComponent);
        case R.layout.webview_file:
            return WebviewFileBinding.bind(view, bindingComponent);
        // This is the last case. Every case above returns, so control reaches the line after the
        // switch only when no label matched.
        case R.layout.week_header:
            return WeekHeaderBinding.bind(view, bindingComponent);
    }
    // Reached only when layoutId equals no label, for example 0 from getLayoutId for an unknown or
    // null tag. The method returns null rather than throwing, so a caller must test the result
    // before using it.
    return null;
  }

  /**
   * Takes an array of views instead of one, but it reads none of its parameters and returns null
   * for every call, even for a layoutId that createBinding handles. A caller that goes through
   * this method never receives a binding.
   */
  ViewDataBinding createBindings(android.databinding.DataBindingComponent bindingComponent, android.view.View[] array, int layoutId) {
      return null;
  }

  /**
   * Maps a root view tag to its layout id by exact string match. For example,
   * "layout/activity_login_0" returns R.layout.activity_login, which createBinding then binds with
   * LoginBinding; "layout/activity_login" without the suffix, or "layout/activity_login_1",
   * matches no case and returns 0.
   */
  int getLayoutId(String tag) {
    // Switching on a null String throws NullPointerException in Java, so a null tag gets 0 here
    // before the switch is reached, which is the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // A String switch compares with equals, so the order of the cases has no effect. Each tag must
    // appear only once, because a duplicate label does not compile. The name inside the tag must
    // line up with the constant returned, including layouts that take their id from
    // com.zaltano.acc369common.R.
    switch(tag) {
        // Matching is exact and case-sensitive: "Layout/adapter_discuss_list_0", or the right text
        // with a trailing space, returns 0. These cases are not in alphabetical order, so search
        // the whole list for a tag before adding it.
        case "layout/adapter_discuss_list_0":
            return R.layout.adapter_discuss_list;
        case "layout/adapter_reply_list_0":
            return R.layout.adapter_reply_list;
        case "layout/activity_course_list_0":
            return R.layout.activity_course_list;
        case "layout/activity_download_selector_0":
            return R.layout.activity_download_selector;
        case "layout/activity_job_type_0":
            return R.layout.activity_job_type;
        case "layout/adapter_video_list_parent_0":
            return R.layout.adapter_video_list_parent;
        case "layout/activity_preview_image_0":
            return R.layout.activity_preview_image;
        case "layout/adapter_live_discuss_list_item_0":
            return R.layout.adapter_live_discuss_list_item;
        case "layout/popup_window_recycler_view_0":
            return R.layout.popup_window_recycler_view;
        case "layout/topbar_menu2_0":
            return R.layout.topbar_menu2;
        case "layout/view_paint_pallet_0":
            return R.layout.view_paint_pallet;
        case "layout/activity_palette_gallery_image_0":
            return R.layout.activity_palette_gallery_image;
        case "layout/common_xrecyclerview_0":
            return R.layout.common_xrecyclerview;
        case "layout/activity_verify_msg_code_0":
            return R.layout.activity_verify_msg_code;
        case "layout/activity_download_resource_0":
            return R.layout.activity_download_resource;
        case "layout/view_palette_webview_0":
            // This layout's id comes from com.zaltano.acc369common.R. The same qualified constant
            // is used in createBinding, so the two methods agree.
            return com.zaltano.acc369common.R.layout.view_palette_webview;
        case "layout/activity_pallete_0":
            return R.layout.activity_pallete;
        case "layout/activity_guidepage_0":
            return R.layout.activity_guidepage;
        case "layout/adapter_knowledge_stat_list_item_0":
            return R.layout.adapter_knowledge_stat_list_item;
        case "layout/popup_tab_more_0":
            return R.layout.popup_tab_more;
        case "layout/common_dialog_answer_card_0":
            return R.layout.common_dialog_answer_card;
        case "layout/adapter_content_resource_item_0":
            return R.layout.adapter_content_resource_item;
        case "layout/activity_reset_password_0":
            return R.layout.activity_reset_password;
        case "layout/adapter_filter_string_item_0":
            return R.layout.adapter_filter_string_item;
        case "layout/activity_statistics_0":
            return R.layout.activity_statistics;
        case "layout/adapter_student_statistics_job_item_0":
            return R.layout.adapter_student_statistics_job_item;
        case "layout/topbar_menu_0":
            return R.layout.topbar_menu;
        case "layout/activity_preview_local_office_0":
            return R.layout.activity_preview_local_office;
        case "layout/activity_lesson_info_0":
            return R.layout.activity_lesson_info;
        // Uses the qualified R class, as the common_view_question_container case in createBinding
        // does. The short R.layout form here would compile only if the app's R class also declared
        // a field with this name, and it would then return that class's value instead.
        case "layout/common_view_question_container_0":
            return com.zaltano.acc369common.R.layout.common_view_question_container;
        case "layout/adapter_resource_0":
            return R.layout.adapter_resource;
        case "layout/adapter_video_list_child_0":
            return R.layout.adapter_video_list_child;
        case "layout/fragment_lives_0":
            return R.layout.fragment_lives;
        case "layout/activity_teaching_class_module_new_0":
            return R.layout.activity_teaching_class_module_new;
        case "layout/fragment_handouts_0":
            return R.layout.fragment_handouts;
        // view_weak_result returns the qualified id, and createBinding's matching case binds
        // ViewWeakResultBinding, imported from app.databinding.
        case "layout/view_weak_result_0":
            return com.zaltano.acc369common.R.layout.view_weak_result;
        case "layout/fragment_mine_0":
            return R.layout.fragment_mine;
        case "layout/view_simple_question_0":
            return R.layout.view_simple_question;
        case "layout/adapter_simple_listview_item_0":
            return R.layout.adapter_simple_listview_item;
        case "layout/activity_update_name_0":
            return R.layout.activity_update_name;
        case "layout/adapter_message_list_item_0":
            return R.layout.adapter_message_list_item;
        // The text between "layout/" and "_0" is the layout file name: this tag returns
        // R.layout.loading_dialog, and createBinding binds LoadingDialogBinding for that id.
        case "layout/loading_dialog_0":
            return R.layout.loading_dialog;
        case "layout/activity_palette_webview_0":
            return R.layout.activity_palette_webview;
        case "layout/common_dialog_video_0":
            return R.layout.common_dialog_video;
        case "layout/activity_teaching_class_module_0":
            return R.layout.activity_teaching_class_module;
        case "layout/view_course_tab_content_webview_0":
            return R.layout.view_course_tab_content_webview;
        case "layout/view_toolbar_0":
            return R.layout.view_toolbar;
        case "layout/activity_commended_course_item_0":
            return R.layout.activity_commended_course_item;
        case "layout/activity_palette_local_office_0":
            return R.layout.activity_palette_local_office;
        case "layout/activity_gallery_image_0":
            return R.layout.activity_gallery_image;
        case "layout/activity_add_teaching_class_0":
            return R.layout.activity_add_teaching_class;
        case "layout/fragment_course_list_0":
            return R.layout.fragment_course_list;
        case "layout/view_course_detail_tab_3_0":
            return R.layout.view_course_detail_tab_3;
        case "layout/view_teaching_message_lookmore_item_0":
            return R.layout.view_teaching_message_lookmore_item;
        case "layout/view_gallery_image_0":
            return com.zaltano.acc369common.R.layout.view_gallery_image;
        case "layout/view_webview_0":
            return R.layout.view_webview;
        case "layout/common_activity_qa_question_detail_info_0":
            return R.layout.common_activity_qa_question_detail_info;
        case "layout/activity_my_profile_0":
            return R.layout.activity_my_profile;
        case "layout/radapter_teacher_resource_list_item_0":
            return R.layout.radapter_teacher_resource_list_item;
        case "layout/dialog_video_player_0":
            return R.layout.dialog_video_player;
        case "layout/adapter_course_detail_tab_3_item_0":
            return R.layout.adapter_course_detail_tab_3_item;
        case "layout/dialog_publish_0":
            return R.layout.dialog_publish;
        case "layout/activity_login_0":
            return R.layout.activity_login;
        case "layout/view_video_0":
            return R.layout.view_video;
        case "layout/uvv_player_definition_0":
            return R.layout.uvv_player_definition;
        case "layout/binding_view_empty_content_0":
            return com.zaltano.acc369common.R.layout.binding_view_empty_content;
        // The tag names the layout, not the binding: "layout/adapter_live_video_list_item_0"
        // yields R.layout.adapter_live_video_list_item, which createBinding binds with
        // VideoItemBinding.
        case "layout/adapter_live_video_list_item_0":
            return R.layout.adapter_live_video_list_item;
        case "layout/adapter_attendance_0":
            return R.layout.adapter_attendance;
        case "layout/dialog_tip_box_two_button_0":
            return R.layout.dialog_tip_box_two_button;
        case "layout/fragment_videoes_0":
            return R.layout.fragment_videoes;
        case "layout/activity_live_student_0":
            return R.layout.activity_live_student;
        case "layout/activity_order_item_0":
            return R.layout.activity_order_item;
        case "layout/activity_update_password_0":
            return R.layout.activity_update_password;
        case "layout/fragment_subject_module_0":
            return R.layout.fragment_subject_module;
        case "layout/adapter_message_type_list_item_0":
            return R.layout.adapter_message_type_list_item;
        case "layout/adapter_lesson_selector_item_0":
            return R.layout.adapter_lesson_selector_item;
        case "layout/dialog_lesson_selector_0":
            return R.layout.dialog_lesson_selector;
        case "layout/activity_feedback_0":
            return R.layout.activity_feedback;
        case "layout/popup_simple_list_0":
            return R.layout.popup_simple_list;
        case "layout/adapter_video_list_child_no_cb_0":
            return R.layout.adapter_video_list_child_no_cb;
        case "layout/activity_tab_fragment_0":
            return R.layout.activity_tab_fragment;
        case "layout/webview_file_0":
            return R.layout.webview_file;
        case "layout/adapter_live_item_new_0":
            return R.layout.adapter_live_item_new;
        case "layout/adapter_qa_question_list_item_0":
            return R.layout.adapter_qa_question_list_item;
        case "layout/adapter_simple_list_item_0":
            return R.layout.adapter_simple_list_item;
        case "layout/activity_main_0":
            return R.layout.activity_main;
        case "layout/activity_mine_0":
            return R.layout.activity_mine;
        case "layout/adapter_job_list_item_0":
            return R.layout.adapter_job_list_item;
        // view_question_filter returns the qualified id, while view_question_type a few cases
        // below returns the app's R id; createBinding keeps the same split, binding
        // QuestionFilterBinding and QuestionTypeBinding.
        case "layout/view_question_filter_0":
            return com.zaltano.acc369common.R.layout.view_question_filter;
        case "layout/common_view_multi_publish_component_0":
            return R.layout.common_view_multi_publish_component;
        case "layout/fragment_teaching_resource_0":
            return R.layout.fragment_teaching_resource;
        case "layout/fragment_others_0":
            return R.layout.fragment_others;
        case "layout/adapter_job_list_item_new_0":
            return R.layout.adapter_job_list_item_new;
        case "layout/view_question_type_0":
            return R.layout.view_question_type;
        case "layout/activity_downloading_0":
            return R.layout.activity_downloading;
        case "layout/fragment_common_teaching_class_module_0":
            return R.layout.fragment_common_teaching_class_module;
        case "layout/view_answer_card_title_0":
            return com.zaltano.acc369common.R.layout.view_answer_card_title;
        case "layout/fragment_curriculum_table_0":
            return R.layout.fragment_curriculum_table;
        case "layout/toolbar_top_0":
            return R.layout.toolbar_top;
        case "layout/activity_choose_join_person_0":
            return R.layout.activity_choose_join_person;
        case "layout/activity_bottom_tab_fragment_0":
            return R.layout.activity_bottom_tab_fragment;
        case "layout/adapter_knowledge_list_item_0":
            return R.layout.adapter_knowledge_list_item;
        case "layout/adapter_download_list_item_0":
            return R.layout.adapter_download_list_item;
        case "layout/view_palette_control_bar_0":
            return R.layout.view_palette_control_bar;
        case "layout/adapter_computerized_exercise_list_item_0":
            return R.layout.adapter_computerized_exercise_list_item;
        case "layout/view_teaching_module_message_item_0":
            return R.layout.view_teaching_module_message_item;
        case "layout/common_recyclerview_0":
            return R.layout.common_recyclerview;
        case "layout/popup_window_choice_0":
            return R.layout.popup_window_choice;
        case "layout/view_discuss_detail_head_0":
            return R.layout.view_discuss_detail_head;
        case "layout/adapter_classes_0":
            return R.layout.adapter_classes;
        case "layout/activity_welcome_0":
            return R.layout.activity_welcome;
        case "layout/common_view_question_title_0":
            return com.zaltano.acc369common.R.layout.common_view_question_title;
        case "layout/activity_discuss_detail_0":
            return R.layout.activity_discuss_detail;
        case "layout/view_item_month_0":
            return R.layout.view_item_month;
        case "layout/view_container_0":
            return R.layout.view_container;
        case "layout/activity_course_search_0":
            return R.layout.activity_course_search;
        case "layout/adapter_account_list_0":
            return R.layout.adapter_account_list;
        case "layout/popup_window_recycler_view_match_parent_0":
            return R.layout.popup_window_recycler_view_match_parent;
        case "layout/view_class_news_0":
            return R.layout.view_class_news;
        case "layout/dialog_two_button_0":
            return R.layout.dialog_two_button;
        // The digit before _0 is part of the layout name: "layout/view_course_tab_content_1_0"
        // returns view_course_tab_content_1, and "layout/view_course_tab_content_2_0" just below
        // returns view_course_tab_content_2. A tag that drops the final _0 returns 0.
        case "layout/view_course_tab_content_1_0":
            return R.layout.view_course_tab_content_1;
        case "layout/view_course_tab_content_2_0":
            return R.layout.view_course_tab_content_2;
        case "layout/view_course_tab_content_3_0":
            return R.layout.view_course_tab_content_3;
        case "layout/view_course_tab_content_4_0":
            return R.layout.view_course_tab_content_4;
        // common_sliding_menu, view_image and adapter_teaching_class_module_header, in this case
        // and the next two, all return qualified ids, and each appears in createBinding with the
        // same qualified form, so the id returned here is one that createBinding binds.
        case "layout/common_sliding_menu_0":
            return com.zaltano.acc369common.R.layout.common_sliding_menu;
        case "layout/view_image_0":
            return com.zaltano.acc369common.R.layout.view_image;
        case "layout/adapter_teaching_class_module_header_0":
            return com.zaltano.acc369common.R.layout.adapter_teaching_class_module_header;
        case "layout/view_teaching_class_module_header_0":
            return R.layout.view_teaching_class_module_header;
        case "layout/activity_course_detail_0":
            return R.layout.activity_course_detail;
        case "layout/activity_add_qa_question_0":
            return R.layout.activity_add_qa_question;
        case "layout/activity_notification_detail_0":
            return R.layout.activity_notification_detail;
        // adapter_class_module_item uses the other R class here and in createBinding, while
        // adapter_class_module_header_item further down uses the app's R in both places. The two
        // tags differ only by the header_ part, so a typo between them returns the wrong layout
        // without any compile error.
        case "layout/adapter_class_module_item_0":
            return com.zaltano.acc369common.R.layout.adapter_class_module_item;
        case "layout/fragment_questions_0":
            return R.layout.fragment_questions;
        case "layout/week_header_0":
            return R.layout.week_header;
        case "layout/binding_empty_view_join_class_0":
            return com.zaltano.acc369common.R.layout.binding_empty_view_join_class;
        case "layout/view_paper_result_0":
            return com.zaltano.acc369common.R.layout.view_paper_result;
        case "layout/view_palette_container_0":
            return R.layout.view_palette_container;
        case "layout/activity_order_detail_0":
            return R.layout.activity_order_detail;
        // "layout/binding_empty_view_0" and "layout/binding_empty_view_join_class_0" share a
        // prefix, but equals compares the whole string, so each tag returns only its own id.
        case "layout/binding_empty_view_0":
            return com.zaltano.acc369common.R.layout.binding_empty_view;
        case "layout/activity_download_select_0":
            return R.layout.activity_download_select;
        case "layout/activity_settlement_0":
            return R.layout.activity_settlement;
        case "layout/adapter_simple_filter_item_0":
            return R.layout.adapter_simple_filter_item;
        case "layout/base_view_0":
            return R.layout.base_view;
        case "layout/empty_content_0":
            return com.zaltano.acc369common.R.layout.empty_content;
        case "layout/adapter_news_type_none_0":
            return R.layout.adapter_news_type_none;
        case "layout/activity_attendance_0":
            return R.layout.activity_attendance;
        case "layout/common_view_publish_component_0":
            return R.layout.common_view_publish_component;
        case "layout/fragment_discover_0":
            return R.layout.fragment_discover;
        case "layout/adapter_paper_list_item_0":
            return R.layout.adapter_paper_list_item;
        case "layout/popup_window_choice_left_0":
            return R.layout.popup_window_choice_left;
        case "layout/common_adapter_qa_answer_list_item_0":
            return R.layout.common_adapter_qa_answer_list_item;
        case "layout/adapter_live_item_0":
            return R.layout.adapter_live_item;
        case "layout/activity_preview_file_0":
            return R.layout.activity_preview_file;
        case "layout/adapter_downloading_list_item_0":
            return R.layout.adapter_downloading_list_item;
        case "layout/adapter_class_module_header_item_0":
            return R.layout.adapter_class_module_header_item;
        case "layout/activity_vertical_paper_0":
            return R.layout.activity_vertical_paper;
        case "layout/activity_palette_office_0":
            return com.zaltano.acc369common.R.layout.activity_palette_office;
        case "layout/binding_view_network_error_0":
            return com.zaltano.acc369common.R.layout.binding_view_network_error;
        case "layout/view_empty_0":
            return com.zaltano.acc369common.R.layout.view_empty;
        case "layout/adapter_fill_question_0":
            return R.layout.adapter_fill_question;
        case "layout/common_view_simple_publish_component_0":
            return R.layout.common_view_simple_publish_component;
        case "layout/activity_course_judge_0":
            return R.layout.activity_course_judge;
        case "layout/view_op_advert_0":
            return R.layout.view_op_advert;
    }
    // Any non-null tag not listed above lands here, so 0 is the one not-found value of this
    // method; together with the null check, this means the method never throws.
    return 0;
  }

  /**
   * Reads the name at position id of InnerBrLookup.sKeys. With the table below, 0 gives "_all", 1
   * gives "activity" and 101 gives "weekTimeArray", while 102, the table length, and -1 both give
   * null.
   */
  String getVariableName(int id) {
    // The && evaluates id >= 0 first and stops on false, so a negative id never reaches the array,
    // and the length check keeps the index in range at the upper end.
    return id >= 0 && id < InnerBrLookup.sKeys.length ? InnerBrLookup.sKeys[id] : null;
  }

    /**
     * A nested static class is initialized on its first use, so the array below is built the first
     * time getVariableName reads sKeys, not when LayoutBinderMapper is loaded or constructed.
     */
    private static class InnerBrLookup {
        /**
         * The position of each name is its id, and the 102 names run in ascending string order
         * from "_all" at 0. Inserting a name in the middle shifts every later one by one, so
         * getVariableName would return a different name for the same id; appending at the end
         * leaves existing ids unchanged.
         */
        static String[] sKeys = new String[]{
            "_all"
            ,"activity"
            ,"activityBean"
            ,"atRate"
            ,"atRateDesc"
            ,"attState"
            ,"attStateDesc"
            ,"bannerInfos"
            ,"bean"
            ,"checked"
            ,"choseDesc"
            ,"classInfo"
            ,"click"
            ,"clickBuy"
            ,"clickCancel"
            ,"clickEvaluate"
            ,"clickListener"
            ,"clickPay"
            ,"clickQQServer"
            ,"clickStudy"
            ,"collectState"
            ,"complete"
            ,"content"
            ,"contentResource"
            ,"controlState"
            ,"count"
            ,"countDesc"
            ,"courseBtnClick"
            ,"currentLength"
            ,"currentSpeed"
            ,"currentSpeedDesc"
            ,"cycleDate"
            ,"deleteDesc"
            ,"desc"
            ,"descColor"
            ,"discussInfo"
            ,"downloadDesc"
            ,"downloadId"
            ,"downloadState"
            ,"emptyClickText"
            ,"emptyTip"
            ,"file"
            ,"fragment"
            ,"iconDrawable"
            ,"id"
            ,"index"
            ,"info"
            ,"infoBean"
            ,"isChosed"
            ,"isCurrentWeek"
            ,"isFromCourse"
            ,"isSelf"
            ,"jobInfo"
            ,"jobStatBean"
            ,"length"
            ,"lessonInfo"
            ,"liveBean"
            ,"loginInfo"
            ,"message"
            ,"messageInfo"
            ,"mobile"
            ,"moduleBean"
            ,"name"
            ,"nickname"
            ,"no"
            ,"onClick"
            ,"open"
            ,"orderBean"
            ,"paintColor"
            ,"paintSize"
            ,"password"
            ,"progress"
            ,"qaAnswerInfo"
            ,"qaQuestionInfo"
            ,"question"
            ,"replyInfo"
            ,"replySum"
            ,"role"
            ,"score"
            ,"scoreDesc"
            ,"sexDes"
            ,"showDelete"
            ,"state"
            ,"stateColor"
            ,"stateDesc"
            ,"studentSum"
            ,"subject"
            ,"subjectDesc"
            ,"submit"
            ,"teacherInfo"
            ,"text"
            ,"title"
            ,"total"
            ,"tvChoseColor"
            ,"tvDeleteColor"
            ,"user"
            ,"userInfo"
            ,"version"
            ,"videoBean"
            ,"weekArray"
            ,"weekDay"
            ,"weekTimeArray"
        };
    }
}
