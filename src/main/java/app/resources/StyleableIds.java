/*
 * Holds static int arrays of ids, one array per styleable name, plus int constants that give
 * zero-based positions inside some of those arrays. No code runs here beyond field initialization.
 * A caller picks one id by pairing an array with a constant whose name starts with that array's
 * name. The two are linked only by that name and by entry order, so reordering, inserting or
 * removing an entry in an array changes which id each of its position constants selects. The same
 * id often appears in several arrays at different positions, so a position is meaningful only for
 * its own array.
 */
package app.resources;

/**
 * Attribute id arrays of the styleables and the positions of single attributes within them.
 */
public final class StyleableIds {

    /**
     * Twenty-nine ids at positions 0 to 28, none named by a position constant in this class. The
     * run 2130968859 to 2130968864 sits at positions 3 to 8 here but at positions 5 to 10 of
     * Toolbar, so a position that is right for one of these arrays picks a different id in the
     * other.
     */
    public static final int[] ActionBar = {2130968649, 2130968657, 2130968658, 2130968859, 2130968860, 2130968861, 2130968862, 2130968863,
            2130968864, 2130968909, 2130968933, 2130968934, 2130968963, 2130969063, 2130969070, 2130969077,
            2130969078, 2130969082, 2130969101, 2130969125, 2130969259, 2130969359, 2130969464, 2130969471,
            2130969472, 2130969581, 2130969585, 2130969696, 2130969708};
    /**
     * Its single id, 16842931, is also the first entry of CoordinatorLayout_Layout and of
     * LinearLayoutCompat_Layout; 0 is the only valid position.
     */
    public static final int[] ActionBarLayout = {16842931};
    public static final int[] ActionMenuItemView = {16843071};
    /**
     * Holds no ids, so its length is 0 and reading any position throws
     * ArrayIndexOutOfBoundsException; no constant in this class indexes it.
     */
    public static final int[] ActionMenuView = {};
    /**
     * Six ids, five of which (2130968649, 2130968657, 2130969063, 2130969585, 2130969708) also
     * appear in ActionBar at other positions: for example 2130969063 is ActionMode[3] but
     * ActionBar[13].
     */
    public static final int[] ActionMode = {2130968649, 2130968657, 2130968819, 2130969063, 2130969585, 2130969708};
    public static final int[] ActivityChooserView = {2130968986, 2130969107};
    public static final int[] AlertDialog = {16842994, 2130968719, 2130968720, 2130969247, 2130969248, 2130969354, 2130969533, 2130969535};
    /**
     * Holds the same six ids in the same order as StateListDrawable, yet it is a separate array
     * object, so == between the two is false while Arrays.equals is true, and a write into one
     * leaves the other unchanged.
     */
    public static final int[] AnimatedStateListDrawableCompat = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * The second id, 16843161, is also the only entry of StateListDrawableItem and the first entry
     * of AnimatedStateListDrawableTransition.
     */
    public static final int[] AnimatedStateListDrawableItem = {16842960, 16843161};
    public static final int[] AnimatedStateListDrawableTransition = {16843161, 16843849, 16843850, 16843851};
    /**
     * Eight ids, each position named by AppBarLayout_0 to AppBarLayout_7; for example
     * AppBarLayout[AppBarLayout_3] is 2130968963. Its first id, 16842964, also opens
     * MaterialButton, NavigationView and ViewBackgroundHelper.
     */
    public static final int[] AppBarLayout = {16842964, 16843919, 16844096, 2130968963, 2130968987, 2130969237, 2130969238, 2130969574};
    public static final int[] AppBarLayoutStates = {2130969568, 2130969569, 2130969571, 2130969572};
    /**
     * Two ids, named by AppBarLayout_Layout_0 and AppBarLayout_Layout_1. Both of those values are
     * also valid positions in AppBarLayout, so pairing one with that array returns a different id
     * without throwing.
     */
    public static final int[] AppBarLayout_Layout = {2130969233, 2130969234};
    public static final int[] AppCompatImageView = {16843033, 2130969558, 2130969694, 2130969695};
    public static final int[] AppCompatSeekBar = {16843074, 2130969686, 2130969687, 2130969688};
    public static final int[] AppCompatTextHelper = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * Twenty-one ids. Four of them, 2130969037, 2130969048, 2130969628 and 2130969662, also end
     * TextAppearance; here they sit at positions 15, 16, 19 and 20, there at 12 to 15.
     */
    public static final int[] AppCompatTextView = {16842804, 2130968643, 2130968644, 2130968645, 2130968646, 2130968647, 2130968946, 2130968947,
            2130968948, 2130968949, 2130968951, 2130968952, 2130968953, 2130968954, 2130969013, 2130969037,
            2130969048, 2130969148, 2130969240, 2130969628, 2130969662};
    /**
     * No position constant in this class indexes this array. Its entries rise in value from
     * 16842839 at position 0 to 2130969798 at the last position.
     */
    public static final int[] AppCompatTheme = {16842839, 16842926, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585,
            2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968592, 2130968594,
            2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602,
            2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610,
            2130968611, 2130968612, 2130968616, 2130968617, 2130968618, 2130968619, 2130968620, 2130968642,
            2130968686, 2130968712, 2130968713, 2130968714, 2130968715, 2130968716, 2130968722, 2130968723,
            2130968767, 2130968776, 2130968827, 2130968828, 2130968829, 2130968830, 2130968831, 2130968832,
            2130968833, 2130968840, 2130968841, 2130968848, 2130968874, 2130968930, 2130968931, 2130968932,
            2130968938, 2130968940, 2130968957, 2130968958, 2130968960, 2130968961, 2130968962, 2130969077,
            2130969095, 2130969243, 2130969244, 2130969245, 2130969246, 2130969249, 2130969250, 2130969251,
            2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969419, 2130969420,
            2130969421, 2130969463, 2130969465, 2130969480, 2130969482, 2130969483, 2130969484, 2130969507,
            2130969508, 2130969509, 2130969510, 2130969546, 2130969547, 2130969593, 2130969639, 2130969641,
            2130969642, 2130969643, 2130969645, 2130969646, 2130969647, 2130969648, 2130969656, 2130969657,
            2130969711, 2130969712, 2130969714, 2130969715, 2130969775, 2130969789, 2130969790, 2130969791,
            2130969792, 2130969793, 2130969794, 2130969795, 2130969796, 2130969797, 2130969798};
    /**
     * Seven ids named by Badge_0 to Badge_6; Badge[Badge_5] is 2130969399 and Badge[Badge_6], the
     * last, is 2130969774.
     */
    public static final int[] Badge = {2130968650, 2130968661, 2130968663, 2130969079, 2130969301, 2130969399, 2130969774};
    /**
     * Nine ids. BaseProgressIndicator_1 to BaseProgressIndicator_8 name positions 1 to 8, and
     * position 0 holds 16843065; BaseProgressIndicator[BaseProgressIndicator_8] is the last id,
     * 2130969729.
     */
    public static final int[] BaseProgressIndicator = {16843065, 2130969068, 2130969102, 2130969315, 2130969523, 2130969525, 2130969724, 2130969727,
            2130969729};
    /**
     * Eleven ids, none named by a constant here. Positions 8 to 10 hold 2130969412, 2130969414 and
     * 2130969415, which are also the first three entries of Insets.
     */
    public static final int[] BottomAppBar = {2130968659, 2130968963, 2130969001, 2130969002, 2130969003, 2130969004, 2130969005, 2130969071,
            2130969412, 2130969414, 2130969415};
    public static final int[] BottomNavigationView = {2130969120};
    /**
     * Eighteen ids at positions 0 to 17; the constants BottomSheetBehavior_Layout_0 to _16 name
     * positions up to 16. Positions 12 to 15 repeat all of Insets in order, so
     * BottomSheetBehavior_Layout[BottomSheetBehavior_Layout_12] is 2130969412, equal to Insets[0];
     * positions 16 and 17 repeat the two ids of MaterialShape.
     */
    public static final int[] BottomSheetBehavior_Layout = {16843039, 16843840, 2130968659, 2130968671, 2130968672, 2130968673, 2130968674, 2130968675,
            2130968677, 2130968678, 2130968679, 2130969057, 2130969412, 2130969414, 2130969415, 2130969418,
            2130969514, 2130969517};
    public static final int[] ButtonBarLayout = {2130968623};
    /**
     * Thirteen ids, and CardView_3 is the only constant naming a position in it:
     * CardView[CardView_3] is 2130968745.
     */
    public static final int[] CardView = {16843071, 16843072, 2130968738, 2130968739, 2130968740, 2130968745, 2130968751, 2130968754,
            2130968865, 2130968866, 2130968868, 2130968869, 2130968871};
    /**
     * Forty-two ids at positions 0 to 41. Chip[Chip_7] is 2130968770, the same id as
     * MaterialCardView[2], and Chip[Chip_41] is the last, 2130969667. Positions 37 and 38 hold the
     * two ids of MaterialShape.
     */
    public static final int[] Chip = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968770, 2130968771,
            2130968774, 2130968775, 2130968777, 2130968778, 2130968779, 2130968781, 2130968782, 2130968783,
            2130968784, 2130968785, 2130968786, 2130968787, 2130968792, 2130968793, 2130968794, 2130968796,
            2130968812, 2130968813, 2130968814, 2130968815, 2130968816, 2130968817, 2130968818, 2130968975,
            2130969069, 2130969083, 2130969087, 2130969495, 2130969514, 2130969517, 2130969530, 2130969658,
            2130969667};
    /**
     * Seven ids named by ChipGroup_0 to ChipGroup_6. Its ids at positions 4 and 6, 2130969511 and
     * 2130969537, appear in MaterialButtonToggleGroup at positions 1 and 2.
     */
    public static final int[] ChipGroup = {2130968769, 2130968788, 2130968789, 2130968790, 2130969511, 2130969536, 2130969537};
    public static final int[] CircularProgressIndicator = {2130969103, 2130969105, 2130969106};
    /**
     * Two ids, named by ClockFaceView_0 and ClockFaceView_1.
     */
    public static final int[] ClockFaceView = {2130968808, 2130968811};
    /**
     * Position 1 holds 2130969292, which is also the only id of RadialViewGroup.
     */
    public static final int[] ClockHandView = {2130968809, 2130969292, 2130969512};
    /**
     * Twenty ids, each position named by CollapsingToolbarLayout_0 to _19. Position 16 holds
     * 2130969696, an id that ActionBar and Toolbar also contain.
     */
    public static final int[] CollapsingToolbarLayout = {2130968823, 2130968824, 2130968872, 2130968989, 2130968990, 2130968991, 2130968992, 2130968993,
            2130968994, 2130968995, 2130969000, 2130969050, 2130969305, 2130969502, 2130969504, 2130969575,
            2130969696, 2130969698, 2130969699, 2130969710};
    public static final int[] CollapsingToolbarLayout_Layout = {2130969162, 2130969163};
    /**
     * Its first id, 16843173, is also the first entry of GradientColorItem.
     */
    public static final int[] ColorStateListItem = {16843173, 16843551, 2130968624};
    public static final int[] CompoundButton = {16843015, 2130968717, 2130968724, 2130968725};
    /**
     * No position constants index this array. From 2130969164 onward it shares a long rising run
     * of ids with ConstraintLayout_Layout, ConstraintSet and Layout, but the runs are not
     * identical: ConstraintSet goes from 2130969181 straight to 2130969183, and Layout from
     * 2130969197 to 2130969199. The same id can therefore sit at different positions in each of
     * the four arrays.
     */
    public static final int[] Constraint = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968628, 2130968629,
            2130968666, 2130968667, 2130968668, 2130968766, 2130968854, 2130968855, 2130968945, 2130969017,
            2130969018, 2130969019, 2130969020, 2130969021, 2130969022, 2130969023, 2130969024, 2130969025,
            2130969026, 2130969027, 2130969028, 2130969029, 2130969031, 2130969032, 2130969033, 2130969034,
            2130969035, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170,
            2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178,
            2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186,
            2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194,
            2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202,
            2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969211,
            2130969212, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222,
            2130969226, 2130969236, 2130969348, 2130969349, 2130969427, 2130969452, 2130969457, 2130969474,
            2130969475, 2130969476, 2130969732, 2130969734, 2130969736, 2130969780};
    /**
     * Its leading framework-range ids differ from those of Constraint, so any shared id sits at a
     * different position here than there.
     */
    public static final int[] ConstraintLayout_Layout = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
            16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
            16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968666, 2130968667, 2130968668,
            2130968766, 2130968800, 2130968801, 2130968802, 2130968803, 2130968804, 2130968851, 2130968854,
            2130968855, 2130969017, 2130969018, 2130969019, 2130969020, 2130969021, 2130969022, 2130969023,
            2130969024, 2130969025, 2130969026, 2130969027, 2130969028, 2130969029, 2130969031, 2130969032,
            2130969033, 2130969034, 2130969035, 2130969155, 2130969164, 2130969165, 2130969166, 2130969167,
            2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175,
            2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183,
            2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191,
            2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199,
            2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207,
            2130969208, 2130969209, 2130969211, 2130969212, 2130969216, 2130969217, 2130969218, 2130969219,
            2130969220, 2130969221, 2130969222, 2130969226, 2130969231, 2130969236};
    public static final int[] ConstraintLayout_placeholder = {2130968857, 2130969456};
    /**
     * Before 2130969164 this array has entries, such as 16843189 and 16843190, that Constraint
     * lacks, which shifts every later shared id to a higher position here.
     */
    public static final int[] ConstraintSet = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968576, 2130968628, 2130968629, 2130968666, 2130968667, 2130968668, 2130968766, 2130968854,
            2130968855, 2130968928, 2130968945, 2130969017, 2130969018, 2130969019, 2130969020, 2130969021,
            2130969022, 2130969023, 2130969024, 2130969025, 2130969026, 2130969027, 2130969028, 2130969029,
            2130969031, 2130969032, 2130969033, 2130969034, 2130969035, 2130969164, 2130969165, 2130969166,
            2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174,
            2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969183,
            2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191,
            2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199,
            2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969206, 2130969207, 2130969208,
            2130969209, 2130969211, 2130969212, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220,
            2130969221, 2130969222, 2130969226, 2130969236, 2130969348, 2130969349, 2130969427, 2130969452,
            2130969457, 2130969476, 2130969734, 2130969736};
    public static final int[] CoordinatorLayout = {2130969144, 2130969573};
    /**
     * Seven ids, opening with 16842931, the single id of ActionBarLayout.
     */
    public static final int[] CoordinatorLayout_Layout = {16842931, 2130969159, 2130969160, 2130969161, 2130969210, 2130969224, 2130969225};
    public static final int[] Custom = {2130968640, 2130968903, 2130968904, 2130968905, 2130968906, 2130968907, 2130968908, 2130968910,
            2130968911, 2130968912, 2130969312};
    public static final int[] DrawerArrowToggle = {2130968636, 2130968637, 2130968665, 2130968826, 2130968950, 2130969056, 2130969545, 2130969674};
    public static final int[] ExtendedFloatingActionButton = {2130968822, 2130968963, 2130968998, 2130969069, 2130969530, 2130969534};
    /**
     * Its first id, 2130968669, is also the only id of FloatingActionButton_Behavior_Layout, so
     * ExtendedFloatingActionButton_Behavior_Layout_0 and FloatingActionButton_Behavior_Layout_0,
     * both 0, pick that same id from their own arrays.
     */
    public static final int[] ExtendedFloatingActionButton_Behavior_Layout = {2130968669, 2130968670};
    /**
     * Seventeen ids at positions 0 to 16. Constants name positions 0 to 12, 15 and 16:
     * FloatingActionButton[FloatingActionButton_15] is 2130969530 and [FloatingActionButton_16] is
     * 2130969769. Positions 13 and 14 hold the two ids of MaterialShape.
     */
    public static final int[] FloatingActionButton = {16842766, 2130968659, 2130968660, 2130968685, 2130968963, 2130968975, 2130969006, 2130969007,
            2130969069, 2130969080, 2130969303, 2130969470, 2130969495, 2130969514, 2130969517, 2130969530,
            2130969769};
    public static final int[] FloatingActionButton_Behavior_Layout = {2130968669};
    public static final int[] FlowLayout = {2130969134, 2130969241};
    public static final int[] FontFamily = {2130969040, 2130969041, 2130969042, 2130969043, 2130969044, 2130969045, 2130969046};
    public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969036, 2130969047, 2130969048, 2130969049,
            2130969741};
    /**
     * Three ids named by ForegroundLayout_0 to ForegroundLayout_2.
     */
    public static final int[] ForegroundLayout = {16843017, 16843264, 2130969052};
    public static final int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051};
    public static final int[] GradientColorItem = {16843173, 16844052};
    public static final int[] ImageFilterView = {2130968626, 2130968680, 2130968705, 2130968873, 2130968899, 2130969096, 2130969097, 2130969098,
            2130969099, 2130969410, 2130969497, 2130969498, 2130969499, 2130969782};
    /**
     * Four ids that also appear, in the same order, at positions 12 to 15 of
     * BottomSheetBehavior_Layout.
     */
    public static final int[] Insets = {2130969412, 2130969414, 2130969415, 2130969418};
    public static final int[] KeyAttribute = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968902, 2130969055, 2130969348, 2130969350, 2130969732, 2130969734,
            2130969736};
    /**
     * KeyCycle and KeyTimeCycle both hold twenty-one ids and agree on their first sixteen.
     * KeyCycle then ends with 2130969784 to 2130969788.
     */
    public static final int[] KeyCycle = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968902, 2130969055, 2130969348, 2130969350, 2130969734, 2130969736, 2130969784,
            2130969785, 2130969786, 2130969787, 2130969788};
    public static final int[] KeyPosition = {2130968902, 2130968945, 2130969055, 2130969142, 2130969350, 2130969427, 2130969429, 2130969430,
            2130969431, 2130969432, 2130969538, 2130969734};
    /**
     * After the sixteen ids it shares with KeyCycle, this array ends with 2130969783 to
     * 2130969787, so each shared tail id is one position further along here: KeyTimeCycle[17] and
     * KeyCycle[16] are both 2130969784.
     */
    public static final int[] KeyTimeCycle = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968902, 2130969055, 2130969348, 2130969350, 2130969734, 2130969736, 2130969783,
            2130969784, 2130969785, 2130969786, 2130969787};
    public static final int[] KeyTrigger = {2130969055, 2130969350, 2130969351, 2130969352, 2130969402, 2130969404, 2130969405, 2130969738,
            2130969739, 2130969740, 2130969777, 2130969778, 2130969779};
    /**
     * Shares the rising run from 2130969164 with Constraint but goes from 2130969197 straight to
     * 2130969199, so from that point on its positions differ from those of the other
     * layout-related arrays.
     */
    public static final int[] Layout = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
            2130968666, 2130968667, 2130968668, 2130968766, 2130968854, 2130968855, 2130969164, 2130969165,
            2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173,
            2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181,
            2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189,
            2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197,
            2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206,
            2130969207, 2130969208, 2130969209, 2130969211, 2130969212, 2130969216, 2130969217, 2130969218,
            2130969219, 2130969220, 2130969221, 2130969222, 2130969226, 2130969236, 2130969302, 2130969307,
            2130969314, 2130969318};
    public static final int[] LinearLayoutCompat = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968934, 2130968939, 2130969308, 2130969529};
    public static final int[] LinearLayoutCompat_Layout = {16842931, 16842996, 16842997, 16843137};
    public static final int[] LinearProgressIndicator = {2130969100, 2130969104};
    public static final int[] ListPopupWindow = {16843436, 16843437};
    /**
     * Four ids named by MaterialAlertDialog_0 to _3; MaterialAlertDialog[MaterialAlertDialog_3] is
     * 2130968655.
     */
    public static final int[] MaterialAlertDialog = {2130968652, 2130968653, 2130968654, 2130968655};
    public static final int[] MaterialAlertDialogTheme = {2130969269, 2130969270, 2130969271, 2130969272, 2130969273};
    /**
     * Its single id, 16843296, is also SearchView[2].
     */
    public static final int[] MaterialAutoCompleteTextView = {16843296};
    /**
     * Twenty-one ids. Constants name positions 0 to 16, 19 and 20;
     * MaterialButton[MaterialButton_19] is 2130969576, the same id as
     * MaterialCardView[MaterialCardView_10] and ShapeableImageView[9]. Positions 17 and 18 hold
     * the two ids of MaterialShape.
     */
    public static final int[] MaterialButton = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968659, 2130968660, 2130968881,
            2130968963, 2130969082, 2130969084, 2130969085, 2130969086, 2130969088, 2130969089, 2130969495,
            2130969514, 2130969517, 2130969576, 2130969577};
    /**
     * Three ids named by MaterialButtonToggleGroup_0 to _2; MaterialButtonToggleGroup[2] is
     * 2130969537.
     */
    public static final int[] MaterialButtonToggleGroup = {2130968768, 2130969511, 2130969537};
    /**
     * Ten ids. Constants name positions 1 to 4 and 6 to 9; position 0 holds 16843277 and position
     * 5 holds 2130969364. MaterialCalendar[MaterialCalendar_6] is 2130969481.
     */
    public static final int[] MaterialCalendar = {16843277, 2130968918, 2130968919, 2130968920, 2130968921, 2130969364, 2130969481, 2130969801,
            2130969802, 2130969803};
    /**
     * Ten ids named by MaterialCalendarItem_0 to _9. Its first four, 16843191 to 16843194, also
     * fill positions 1 to 4 of MaterialButton.
     */
    public static final int[] MaterialCalendarItem = {16843191, 16843192, 16843193, 16843194, 2130969118, 2130969127, 2130969128, 2130969135,
            2130969136, 2130969140};
    /**
     * Twelve ids. Constants name positions 0 to 6, 10 and 11;
     * MaterialCardView[MaterialCardView_10] is 2130969576. Positions 7 and 8 hold the two ids of
     * MaterialShape.
     */
    public static final int[] MaterialCardView = {16843237, 2130968741, 2130968770, 2130968772, 2130968773, 2130968774, 2130969495, 2130969514,
            2130969517, 2130969570, 2130969576, 2130969577};
    /**
     * MaterialCheckBox and MaterialRadioButton hold the same two ids in separate arrays. The
     * first, 2130968724, is CompoundButton[2]; the second, 2130969770, is the only id of
     * SwitchView.
     */
    public static final int[] MaterialCheckBox = {2130968724, 2130969770};
    public static final int[] MaterialRadioButton = {2130968724, 2130969770};
    /**
     * Its two ids, 2130969514 and 2130969517, recur as an adjacent pair in Chip,
     * FloatingActionButton, MaterialButton, MaterialCardView, NavigationView, ShapeableImageView,
     * TextInputLayout and BottomSheetBehavior_Layout, each time at a different position.
     */
    public static final int[] MaterialShape = {2130969514, 2130969517};
    /**
     * Differs from MaterialTextView only at position 0; positions 1 and 2 hold the same ids,
     * 16844159 and 2130969240, in both.
     */
    public static final int[] MaterialTextAppearance = {16843958, 16844159, 2130969240};
    public static final int[] MaterialTextView = {16842804, 16844159, 2130969240};
    public static final int[] MaterialTimePicker = {2130968810, 2130969143};
    public static final int[] MaterialToolbar = {2130969358, 2130969582, 2130969697};
    public static final int[] MenuGroup = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    /**
     * Twenty-three ids. Positions 18 and 19 hold 2130969088 and 2130969089, which are
     * MaterialButton[14] and MaterialButton[15].
     */
    public static final int[] MenuItem = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130968593, 2130968613, 2130968615, 2130968625, 2130968858,
            2130969088, 2130969089, 2130969401, 2130969524, 2130969717};
    public static final int[] MenuView = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969469, 2130969579};
    public static final int[] MockView = {2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324};
    public static final int[] Motion = {2130968628, 2130968629, 2130968945, 2130969347, 2130969349, 2130969427, 2130969474, 2130969475,
            2130969476, 2130969734};
    public static final int[] MotionHelper = {2130969403, 2130969406};
    public static final int[] MotionLayout = {2130968633, 2130968901, 2130969155, 2130969325, 2130969348, 2130969531};
    public static final int[] MotionScene = {2130968922, 2130969156};
    public static final int[] MotionTelltales = {2130969624, 2130969625, 2130969626};
    public static final int[] NavigationBarView = {2130968659, 2130968963, 2130969117, 2130969122, 2130969123, 2130969126, 2130969138, 2130969139,
            2130969140, 2130969147, 2130969309};
    public static final int[] NavigationRailView = {2130969062, 2130969310};
    /**
     * Twenty-three ids ending with the two ids of MaterialShape at positions 21 and 22. Its first
     * id, 16842964, matches the first id of AppBarLayout.
     */
    public static final int[] NavigationView = {16842964, 16842973, 16843039, 2130968963, 2130969062, 2130969117, 2130969119, 2130969121,
            2130969122, 2130969123, 2130969124, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131,
            2130969132, 2130969133, 2130969137, 2130969140, 2130969309, 2130969514, 2130969517};
    public static final int[] OnClick = {2130968806, 2130969622};
    public static final int[] OnSwipe = {2130968641, 2130968942, 2130968943, 2130968944, 2130969239, 2130969298, 2130969306, 2130969353,
            2130969362, 2130969408, 2130969496, 2130969549, 2130969550, 2130969551, 2130969552, 2130969553,
            2130969720, 2130969721, 2130969722};
    public static final int[] PopupWindow = {16843126, 16843465, 2130969409};
    public static final int[] PopupWindowBackgroundState = {2130969567};
    public static final int[] PropertySet = {16842972, 16843551, 2130969198, 2130969348, 2130969780};
    /**
     * Its only id, 2130969292, is also ClockHandView[1], so RadialViewGroup_0 and ClockHandView_1
     * reach the same id through different arrays.
     */
    public static final int[] RadialViewGroup = {2130969292};
    public static final int[] RangeSlider = {2130969316, 2130969773};
    public static final int[] RecycleListView = {2130969411, 2130969417};
    public static final int[] RecyclerView = {16842948, 16842987, 16842993, 2130969008, 2130969009, 2130969010, 2130969011, 2130969012,
            2130969157, 2130969494, 2130969544, 2130969559};
    public static final int[] ScrimInsetsFrameLayout = {2130969108};
    /**
     * Single id, 2130968676, reached through ScrollingViewBehavior_Layout_0.
     */
    public static final int[] ScrollingViewBehavior_Layout = {2130968676};
    public static final int[] SearchView = {16842970, 16843039, 16843296, 16843364, 2130968812, 2130968849, 2130968924, 2130969058,
            2130969090, 2130969154, 2130969477, 2130969478, 2130969505, 2130969506, 2130969580, 2130969589,
            2130969781};
    /**
     * Ten ids named by ShapeAppearance_0 to _9. Positions stay dense while the values jump:
     * ShapeAppearance[4] is 2130968880 and ShapeAppearance[5] is 2130968886.
     */
    public static final int[] ShapeAppearance = {2130968876, 2130968877, 2130968878, 2130968879, 2130968880, 2130968886, 2130968887, 2130968888,
            2130968889, 2130968890};
    public static final int[] ShapeableImageView = {2130968865, 2130968866, 2130968867, 2130968868, 2130968869, 2130968870, 2130968871, 2130969514,
            2130969517, 2130969576, 2130969577};
    public static final int[] Slider = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969060, 2130969061, 2130969145, 2130969146,
            2130969675, 2130969676, 2130969677, 2130969678, 2130969679, 2130969683, 2130969684, 2130969685,
            2130969689, 2130969724, 2130969725, 2130969726, 2130969728};
    public static final int[] Snackbar = {2130969540, 2130969541, 2130969542};
    /**
     * Eight ids named by SnackbarLayout_0 to _7; SnackbarLayout[SnackbarLayout_7] is 2130969299.
     */
    public static final int[] SnackbarLayout = {16843039, 2130968614, 2130968630, 2130968656, 2130968659, 2130968660, 2130968963, 2130969299};
    public static final int[] Spinner = {16842930, 16843126, 16843131, 16843362, 2130969464};
    /**
     * Its second id, 2130968856, is also the first entry of Variant.
     */
    public static final int[] State = {16842960, 2130968856};
    public static final int[] StateListDrawable = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] StateListDrawableItem = {16843161};
    public static final int[] States = {2130968925};
    public static final int[] SwitchCompat = {16843044, 16843045, 16843074, 2130969532, 2130969548, 2130969591, 2130969592, 2130969594,
            2130969680, 2130969681, 2130969682, 2130969723, 2130969730, 2130969731};
    public static final int[] SwitchView = {2130969770};
    public static final int[] TabItem = {16842754, 16842994, 16843087};
    /**
     * Twenty-six ids, each named by TabLayout_0 to TabLayout_25. Values rise by one per position
     * until TabLayout[TabLayout_23], which is 2130969619 because the value 2130969618 does not
     * appear here; TabLayout[TabLayout_25] is 2130969621.
     */
    public static final int[] TabLayout = {2130969595, 2130969596, 2130969597, 2130969598, 2130969599, 2130969600, 2130969601, 2130969602,
            2130969603, 2130969604, 2130969605, 2130969606, 2130969607, 2130969608, 2130969609, 2130969610,
            2130969611, 2130969612, 2130969613, 2130969614, 2130969615, 2130969616, 2130969617, 2130969619,
            2130969620, 2130969621};
    /**
     * Sixteen ids. Constants name positions 0 to 10, 12 and 14; TextAppearance[TextAppearance_12]
     * is 2130969037 and [TextAppearance_14] is 2130969628, the same ids as AppCompatTextView[15]
     * and AppCompatTextView[19].
     */
    public static final int[] TextAppearance = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130969037, 2130969048, 2130969628, 2130969662};
    public static final int[] TextInputEditText = {2130969660};
    /**
     * Sixty-five ids at positions 0 to 64. Constants name positions 0 to 54 and 57 to 64, and
     * positions 55 and 56 hold the two ids of MaterialShape. TextInputLayout[TextInputLayout_64]
     * is the last id, 2130969588.
     */
    public static final int[] TextInputLayout = {16842766, 16842906, 16843039, 16843071, 16843088, 2130968693, 2130968694, 2130968695, 2130968696,
            2130968697, 2130968698, 2130968699, 2130968700, 2130968701, 2130968702, 2130968703, 2130968891,
            2130968892, 2130968893, 2130968894, 2130968895, 2130968896, 2130968967, 2130968968, 2130968969,
            2130968970, 2130968971, 2130968972, 2130968978, 2130968979, 2130968980, 2130968981, 2130968982,
            2130968983, 2130968984, 2130968988, 2130969064, 2130969065, 2130969066, 2130969067, 2130969073,
            2130969074, 2130969075, 2130969076, 2130969422, 2130969423, 2130969424, 2130969425, 2130969426,
            2130969453, 2130969454, 2130969455, 2130969466, 2130969467, 2130969468, 2130969514, 2130969517,
            2130969562, 2130969563, 2130969564, 2130969565, 2130969566, 2130969586, 2130969587, 2130969588};
    /**
     * Three ids named by Themes_0 to Themes_2. Its first, 16842804, also opens
     * AppCompatTextHelper, AppCompatTextView, Chip, MaterialTextView and Tooltip.
     */
    public static final int[] Themes = {16842804, 2130968973, 2130968974};
    /**
     * Thirty ids, none named by a constant here. Positions 5 to 10 hold the same run, 2130968859
     * to 2130968864, that sits at positions 3 to 8 of ActionBar.
     */
    public static final int[] Toolbar = {16842927, 16843072, 2130968718, 2130968820, 2130968821, 2130968859, 2130968860, 2130968861,
            2130968862, 2130968863, 2130968864, 2130969259, 2130969260, 2130969300, 2130969309, 2130969356,
            2130969357, 2130969464, 2130969581, 2130969583, 2130969584, 2130969696, 2130969700, 2130969701,
            2130969702, 2130969703, 2130969704, 2130969705, 2130969706, 2130969707};
    public static final int[] Tooltip = {16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968659};
    public static final int[] TransformUtility = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840, 2130969732};
    public static final int[] Transition = {16842960, 2130968648, 2130968852, 2130968853, 2130968959, 2130969156, 2130969345, 2130969427,
            2130969560, 2130969733, 2130969735};
    public static final int[] Variant = {2130968856, 2130969490, 2130969491, 2130969492, 2130969493};
    /**
     * Five ids, none named by a constant in this class.
     */
    public static final int[] View = {16842752, 16842970, 2130969413, 2130969416, 2130969672};
    public static final int[] ViewBackgroundHelper = {16842964, 2130968659, 2130968660};
    public static final int[] ViewPager2 = {16842948};
    public static final int[] ViewStubCompat = {16842960, 16842994, 16842995};

    /**
     * Each constant from here on is the array name plus an underscore and a number, and its value
     * equals that number. Every one is below the length of its array, so it can be used as an
     * index into that array. They are compile-time constants, so Java copies their values into the
     * code that uses them; changing a value only takes effect in callers after those callers are
     * recompiled.
     */
    public static final int AppBarLayout_0 = 0;
    public static final int AppBarLayout_1 = 1;
    public static final int AppBarLayout_2 = 2;
    public static final int AppBarLayout_3 = 3;
    public static final int AppBarLayout_4 = 4;
    public static final int AppBarLayout_5 = 5;
    public static final int AppBarLayout_6 = 6;
    public static final int AppBarLayout_7 = 7;
    /**
     * Index AppBarLayout_Layout, not AppBarLayout; AppBarLayout_Layout[AppBarLayout_Layout_1] is
     * 2130969234.
     */
    public static final int AppBarLayout_Layout_0 = 0;
    public static final int AppBarLayout_Layout_1 = 1;
    /**
     * Badge_0 to Badge_6 cover all seven positions of Badge.
     */
    public static final int Badge_0 = 0;
    public static final int Badge_1 = 1;
    public static final int Badge_2 = 2;
    public static final int Badge_3 = 3;
    public static final int Badge_4 = 4;
    public static final int Badge_5 = 5;
    public static final int Badge_6 = 6;
    /**
     * These start at 1: no constant here names position 0 of BaseProgressIndicator.
     */
    public static final int BaseProgressIndicator_1 = 1;
    public static final int BaseProgressIndicator_2 = 2;
    public static final int BaseProgressIndicator_3 = 3;
    public static final int BaseProgressIndicator_4 = 4;
    public static final int BaseProgressIndicator_5 = 5;
    public static final int BaseProgressIndicator_6 = 6;
    public static final int BaseProgressIndicator_7 = 7;
    public static final int BaseProgressIndicator_8 = 8;
    /**
     * Seventeen constants for an eighteen-entry array;
     * BottomSheetBehavior_Layout[BottomSheetBehavior_Layout_0] is 16843039.
     */
    public static final int BottomSheetBehavior_Layout_0 = 0;
    public static final int BottomSheetBehavior_Layout_1 = 1;
    public static final int BottomSheetBehavior_Layout_2 = 2;
    public static final int BottomSheetBehavior_Layout_3 = 3;
    public static final int BottomSheetBehavior_Layout_4 = 4;
    public static final int BottomSheetBehavior_Layout_5 = 5;
    public static final int BottomSheetBehavior_Layout_6 = 6;
    public static final int BottomSheetBehavior_Layout_7 = 7;
    public static final int BottomSheetBehavior_Layout_8 = 8;
    public static final int BottomSheetBehavior_Layout_9 = 9;
    public static final int BottomSheetBehavior_Layout_10 = 10;
    public static final int BottomSheetBehavior_Layout_11 = 11;
    public static final int BottomSheetBehavior_Layout_12 = 12;
    public static final int BottomSheetBehavior_Layout_13 = 13;
    public static final int BottomSheetBehavior_Layout_14 = 14;
    public static final int BottomSheetBehavior_Layout_15 = 15;
    public static final int BottomSheetBehavior_Layout_16 = 16;
    /**
     * The only position constant for CardView.
     */
    public static final int CardView_3 = 3;
    /**
     * Chip_0 to Chip_37 and Chip_39 to Chip_41; Chip[Chip_37] is 2130969514, the first id of
     * MaterialShape.
     */
    public static final int Chip_0 = 0;
    public static final int Chip_1 = 1;
    public static final int Chip_2 = 2;
    public static final int Chip_3 = 3;
    public static final int Chip_4 = 4;
    public static final int Chip_5 = 5;
    public static final int Chip_6 = 6;
    public static final int Chip_7 = 7;
    public static final int Chip_8 = 8;
    public static final int Chip_9 = 9;
    public static final int Chip_10 = 10;
    public static final int Chip_11 = 11;
    public static final int Chip_12 = 12;
    public static final int Chip_13 = 13;
    public static final int Chip_14 = 14;
    public static final int Chip_15 = 15;
    public static final int Chip_16 = 16;
    public static final int Chip_17 = 17;
    public static final int Chip_18 = 18;
    public static final int Chip_19 = 19;
    public static final int Chip_20 = 20;
    public static final int Chip_21 = 21;
    public static final int Chip_22 = 22;
    public static final int Chip_23 = 23;
    public static final int Chip_24 = 24;
    public static final int Chip_25 = 25;
    public static final int Chip_26 = 26;
    public static final int Chip_27 = 27;
    public static final int Chip_28 = 28;
    public static final int Chip_29 = 29;
    public static final int Chip_30 = 30;
    public static final int Chip_31 = 31;
    public static final int Chip_32 = 32;
    public static final int Chip_33 = 33;
    public static final int Chip_34 = 34;
    public static final int Chip_35 = 35;
    public static final int Chip_36 = 36;
    public static final int Chip_37 = 37;
    public static final int Chip_39 = 39;
    public static final int Chip_40 = 40;
    public static final int Chip_41 = 41;
    /**
     * ChipGroup_0 to ChipGroup_6 cover all seven positions of ChipGroup.
     */
    public static final int ChipGroup_0 = 0;
    public static final int ChipGroup_1 = 1;
    public static final int ChipGroup_2 = 2;
    public static final int ChipGroup_3 = 3;
    public static final int ChipGroup_4 = 4;
    public static final int ChipGroup_5 = 5;
    public static final int ChipGroup_6 = 6;
    /**
     * CircularProgressIndicator[CircularProgressIndicator_2] is its last id, 2130969106.
     */
    public static final int CircularProgressIndicator_0 = 0;
    public static final int CircularProgressIndicator_1 = 1;
    public static final int CircularProgressIndicator_2 = 2;
    /**
     * ClockFaceView[ClockFaceView_1] is 2130968811.
     */
    public static final int ClockFaceView_0 = 0;
    public static final int ClockFaceView_1 = 1;
    /**
     * ClockHandView[ClockHandView_1] is 2130969292, the same id as
     * RadialViewGroup[RadialViewGroup_0].
     */
    public static final int ClockHandView_0 = 0;
    public static final int ClockHandView_1 = 1;
    public static final int ClockHandView_2 = 2;
    /**
     * Cover all twenty positions of CollapsingToolbarLayout;
     * CollapsingToolbarLayout[CollapsingToolbarLayout_19] is 2130969710.
     */
    public static final int CollapsingToolbarLayout_0 = 0;
    public static final int CollapsingToolbarLayout_1 = 1;
    public static final int CollapsingToolbarLayout_2 = 2;
    public static final int CollapsingToolbarLayout_3 = 3;
    public static final int CollapsingToolbarLayout_4 = 4;
    public static final int CollapsingToolbarLayout_5 = 5;
    public static final int CollapsingToolbarLayout_6 = 6;
    public static final int CollapsingToolbarLayout_7 = 7;
    public static final int CollapsingToolbarLayout_8 = 8;
    public static final int CollapsingToolbarLayout_9 = 9;
    public static final int CollapsingToolbarLayout_10 = 10;
    public static final int CollapsingToolbarLayout_11 = 11;
    public static final int CollapsingToolbarLayout_12 = 12;
    public static final int CollapsingToolbarLayout_13 = 13;
    public static final int CollapsingToolbarLayout_14 = 14;
    public static final int CollapsingToolbarLayout_15 = 15;
    public static final int CollapsingToolbarLayout_16 = 16;
    public static final int CollapsingToolbarLayout_17 = 17;
    public static final int CollapsingToolbarLayout_18 = 18;
    public static final int CollapsingToolbarLayout_19 = 19;
    /**
     * CollapsingToolbarLayout_Layout[CollapsingToolbarLayout_Layout_0] is 2130969162.
     */
    public static final int CollapsingToolbarLayout_Layout_0 = 0;
    public static final int CollapsingToolbarLayout_Layout_1 = 1;
    /**
     * ExtendedFloatingActionButton_Behavior_Layout[_1] is 2130968670, an id that
     * FloatingActionButton_Behavior_Layout does not contain.
     */
    public static final int ExtendedFloatingActionButton_Behavior_Layout_0 = 0;
    public static final int ExtendedFloatingActionButton_Behavior_Layout_1 = 1;
    /**
     * FloatingActionButton_0 to _12 run straight on, then continue at 15;
     * FloatingActionButton[FloatingActionButton_12] is 2130969495.
     */
    public static final int FloatingActionButton_0 = 0;
    public static final int FloatingActionButton_1 = 1;
    public static final int FloatingActionButton_2 = 2;
    public static final int FloatingActionButton_3 = 3;
    public static final int FloatingActionButton_4 = 4;
    public static final int FloatingActionButton_5 = 5;
    public static final int FloatingActionButton_6 = 6;
    public static final int FloatingActionButton_7 = 7;
    public static final int FloatingActionButton_8 = 8;
    public static final int FloatingActionButton_9 = 9;
    public static final int FloatingActionButton_10 = 10;
    public static final int FloatingActionButton_11 = 11;
    public static final int FloatingActionButton_12 = 12;
    public static final int FloatingActionButton_15 = 15;
    public static final int FloatingActionButton_16 = 16;
    /**
     * Only valid position of FloatingActionButton_Behavior_Layout; it picks 2130968669.
     */
    public static final int FloatingActionButton_Behavior_Layout_0 = 0;
    /**
     * FlowLayout[FlowLayout_1] is 2130969241.
     */
    public static final int FlowLayout_0 = 0;
    public static final int FlowLayout_1 = 1;
    /**
     * ForegroundLayout[ForegroundLayout_2] is 2130969052.
     */
    public static final int ForegroundLayout_0 = 0;
    public static final int ForegroundLayout_1 = 1;
    public static final int ForegroundLayout_2 = 2;
    /**
     * LinearProgressIndicator[LinearProgressIndicator_1] is 2130969104.
     */
    public static final int LinearProgressIndicator_0 = 0;
    public static final int LinearProgressIndicator_1 = 1;
    /**
     * MaterialAlertDialog[MaterialAlertDialog_0] is 2130968652.
     */
    public static final int MaterialAlertDialog_0 = 0;
    public static final int MaterialAlertDialog_1 = 1;
    public static final int MaterialAlertDialog_2 = 2;
    public static final int MaterialAlertDialog_3 = 3;
    /**
     * Picks 16843296, the only id of MaterialAutoCompleteTextView.
     */
    public static final int MaterialAutoCompleteTextView_0 = 0;
    /**
     * MaterialButton_0 to _16, then _19 and _20; MaterialButton[MaterialButton_16] is 2130969495.
     */
    public static final int MaterialButton_0 = 0;
    public static final int MaterialButton_1 = 1;
    public static final int MaterialButton_2 = 2;
    public static final int MaterialButton_3 = 3;
    public static final int MaterialButton_4 = 4;
    public static final int MaterialButton_5 = 5;
    public static final int MaterialButton_6 = 6;
    public static final int MaterialButton_7 = 7;
    public static final int MaterialButton_8 = 8;
    public static final int MaterialButton_9 = 9;
    public static final int MaterialButton_10 = 10;
    public static final int MaterialButton_11 = 11;
    public static final int MaterialButton_12 = 12;
    public static final int MaterialButton_13 = 13;
    public static final int MaterialButton_14 = 14;
    public static final int MaterialButton_15 = 15;
    public static final int MaterialButton_16 = 16;
    public static final int MaterialButton_19 = 19;
    public static final int MaterialButton_20 = 20;
    /**
     * MaterialButtonToggleGroup[MaterialButtonToggleGroup_1] is 2130969511, also
     * ChipGroup[ChipGroup_4].
     */
    public static final int MaterialButtonToggleGroup_0 = 0;
    public static final int MaterialButtonToggleGroup_1 = 1;
    public static final int MaterialButtonToggleGroup_2 = 2;
    /**
     * MaterialCalendar_1 to _4 and _6 to _9; MaterialCalendar[MaterialCalendar_1] is 2130968918.
     */
    public static final int MaterialCalendar_1 = 1;
    public static final int MaterialCalendar_2 = 2;
    public static final int MaterialCalendar_3 = 3;
    public static final int MaterialCalendar_4 = 4;
    public static final int MaterialCalendar_6 = 6;
    public static final int MaterialCalendar_7 = 7;
    public static final int MaterialCalendar_8 = 8;
    public static final int MaterialCalendar_9 = 9;
    /**
     * MaterialCalendarItem[MaterialCalendarItem_9] is 2130969140, the same id as
     * NavigationBarView[8].
     */
    public static final int MaterialCalendarItem_0 = 0;
    public static final int MaterialCalendarItem_1 = 1;
    public static final int MaterialCalendarItem_2 = 2;
    public static final int MaterialCalendarItem_3 = 3;
    public static final int MaterialCalendarItem_4 = 4;
    public static final int MaterialCalendarItem_5 = 5;
    public static final int MaterialCalendarItem_6 = 6;
    public static final int MaterialCalendarItem_7 = 7;
    public static final int MaterialCalendarItem_8 = 8;
    public static final int MaterialCalendarItem_9 = 9;
    /**
     * MaterialCardView_0 to _6, then _10 and _11; MaterialCardView[MaterialCardView_11] is
     * 2130969577.
     */
    public static final int MaterialCardView_0 = 0;
    public static final int MaterialCardView_1 = 1;
    public static final int MaterialCardView_2 = 2;
    public static final int MaterialCardView_3 = 3;
    public static final int MaterialCardView_4 = 4;
    public static final int MaterialCardView_5 = 5;
    public static final int MaterialCardView_6 = 6;
    public static final int MaterialCardView_10 = 10;
    public static final int MaterialCardView_11 = 11;
    /**
     * MaterialCheckBox_1 and MaterialRadioButton_1 both pick 2130969770, because the two arrays
     * hold identical entries.
     */
    public static final int MaterialCheckBox_0 = 0;
    public static final int MaterialCheckBox_1 = 1;
    public static final int MaterialRadioButton_0 = 0;
    public static final int MaterialRadioButton_1 = 1;
    /**
     * MaterialShape[MaterialShape_0] is 2130969514 and MaterialShape[MaterialShape_1] is
     * 2130969517.
     */
    public static final int MaterialShape_0 = 0;
    public static final int MaterialShape_1 = 1;
    /**
     * MaterialTextAppearance_0 picks 16843958 while MaterialTextView_0 picks 16842804; the _1 and
     * _2 constants pick the same ids in both arrays.
     */
    public static final int MaterialTextAppearance_0 = 0;
    public static final int MaterialTextAppearance_1 = 1;
    public static final int MaterialTextAppearance_2 = 2;
    public static final int MaterialTextView_0 = 0;
    public static final int MaterialTextView_1 = 1;
    public static final int MaterialTextView_2 = 2;
    /**
     * MaterialToolbar[MaterialToolbar_2] is 2130969697.
     */
    public static final int MaterialToolbar_0 = 0;
    public static final int MaterialToolbar_1 = 1;
    public static final int MaterialToolbar_2 = 2;
    /**
     * Only valid position of RadialViewGroup.
     */
    public static final int RadialViewGroup_0 = 0;
    /**
     * Only valid position of ScrollingViewBehavior_Layout.
     */
    public static final int ScrollingViewBehavior_Layout_0 = 0;
    /**
     * ShapeAppearance_0 to _9 cover all ten positions of ShapeAppearance.
     */
    public static final int ShapeAppearance_0 = 0;
    public static final int ShapeAppearance_1 = 1;
    public static final int ShapeAppearance_2 = 2;
    public static final int ShapeAppearance_3 = 3;
    public static final int ShapeAppearance_4 = 4;
    public static final int ShapeAppearance_5 = 5;
    public static final int ShapeAppearance_6 = 6;
    public static final int ShapeAppearance_7 = 7;
    public static final int ShapeAppearance_8 = 8;
    public static final int ShapeAppearance_9 = 9;
    /**
     * SnackbarLayout[SnackbarLayout_0] is 16843039.
     */
    public static final int SnackbarLayout_0 = 0;
    public static final int SnackbarLayout_1 = 1;
    public static final int SnackbarLayout_2 = 2;
    public static final int SnackbarLayout_3 = 3;
    public static final int SnackbarLayout_4 = 4;
    public static final int SnackbarLayout_5 = 5;
    public static final int SnackbarLayout_6 = 6;
    public static final int SnackbarLayout_7 = 7;
    /**
     * TabLayout_0 to _25 cover all twenty-six positions; TabLayout[TabLayout_0] is 2130969595.
     */
    public static final int TabLayout_0 = 0;
    public static final int TabLayout_1 = 1;
    public static final int TabLayout_2 = 2;
    public static final int TabLayout_3 = 3;
    public static final int TabLayout_4 = 4;
    public static final int TabLayout_5 = 5;
    public static final int TabLayout_6 = 6;
    public static final int TabLayout_7 = 7;
    public static final int TabLayout_8 = 8;
    public static final int TabLayout_9 = 9;
    public static final int TabLayout_10 = 10;
    public static final int TabLayout_11 = 11;
    public static final int TabLayout_12 = 12;
    public static final int TabLayout_13 = 13;
    public static final int TabLayout_14 = 14;
    public static final int TabLayout_15 = 15;
    public static final int TabLayout_16 = 16;
    public static final int TabLayout_17 = 17;
    public static final int TabLayout_18 = 18;
    public static final int TabLayout_19 = 19;
    public static final int TabLayout_20 = 20;
    public static final int TabLayout_21 = 21;
    public static final int TabLayout_22 = 22;
    public static final int TabLayout_23 = 23;
    public static final int TabLayout_24 = 24;
    public static final int TabLayout_25 = 25;
    /**
     * TextAppearance_0 to _10, then _12 and _14, within a sixteen-entry array.
     */
    public static final int TextAppearance_0 = 0;
    public static final int TextAppearance_1 = 1;
    public static final int TextAppearance_2 = 2;
    public static final int TextAppearance_3 = 3;
    public static final int TextAppearance_4 = 4;
    public static final int TextAppearance_5 = 5;
    public static final int TextAppearance_6 = 6;
    public static final int TextAppearance_7 = 7;
    public static final int TextAppearance_8 = 8;
    public static final int TextAppearance_9 = 9;
    public static final int TextAppearance_10 = 10;
    public static final int TextAppearance_12 = 12;
    public static final int TextAppearance_14 = 14;
    /**
     * Only valid position of TextInputEditText; it picks 2130969660.
     */
    public static final int TextInputEditText_0 = 0;
    /**
     * TextInputLayout_0 to _54, then _57 to _64; TextInputLayout[TextInputLayout_54] is 2130969468
     * and TextInputLayout[TextInputLayout_57] is 2130969562.
     */
    public static final int TextInputLayout_0 = 0;
    public static final int TextInputLayout_1 = 1;
    public static final int TextInputLayout_2 = 2;
    public static final int TextInputLayout_3 = 3;
    public static final int TextInputLayout_4 = 4;
    public static final int TextInputLayout_5 = 5;
    public static final int TextInputLayout_6 = 6;
    public static final int TextInputLayout_7 = 7;
    public static final int TextInputLayout_8 = 8;
    public static final int TextInputLayout_9 = 9;
    public static final int TextInputLayout_10 = 10;
    public static final int TextInputLayout_11 = 11;
    public static final int TextInputLayout_12 = 12;
    public static final int TextInputLayout_13 = 13;
    public static final int TextInputLayout_14 = 14;
    public static final int TextInputLayout_15 = 15;
    public static final int TextInputLayout_16 = 16;
    public static final int TextInputLayout_17 = 17;
    public static final int TextInputLayout_18 = 18;
    public static final int TextInputLayout_19 = 19;
    public static final int TextInputLayout_20 = 20;
    public static final int TextInputLayout_21 = 21;
    public static final int TextInputLayout_22 = 22;
    public static final int TextInputLayout_23 = 23;
    public static final int TextInputLayout_24 = 24;
    public static final int TextInputLayout_25 = 25;
    public static final int TextInputLayout_26 = 26;
    public static final int TextInputLayout_27 = 27;
    public static final int TextInputLayout_28 = 28;
    public static final int TextInputLayout_29 = 29;
    public static final int TextInputLayout_30 = 30;
    public static final int TextInputLayout_31 = 31;
    public static final int TextInputLayout_32 = 32;
    public static final int TextInputLayout_33 = 33;
    public static final int TextInputLayout_34 = 34;
    public static final int TextInputLayout_35 = 35;
    public static final int TextInputLayout_36 = 36;
    public static final int TextInputLayout_37 = 37;
    public static final int TextInputLayout_38 = 38;
    public static final int TextInputLayout_39 = 39;
    public static final int TextInputLayout_40 = 40;
    public static final int TextInputLayout_41 = 41;
    public static final int TextInputLayout_42 = 42;
    public static final int TextInputLayout_43 = 43;
    public static final int TextInputLayout_44 = 44;
    public static final int TextInputLayout_45 = 45;
    public static final int TextInputLayout_46 = 46;
    public static final int TextInputLayout_47 = 47;
    public static final int TextInputLayout_48 = 48;
    public static final int TextInputLayout_49 = 49;
    public static final int TextInputLayout_50 = 50;
    public static final int TextInputLayout_51 = 51;
    public static final int TextInputLayout_52 = 52;
    public static final int TextInputLayout_53 = 53;
    public static final int TextInputLayout_54 = 54;
    public static final int TextInputLayout_57 = 57;
    public static final int TextInputLayout_58 = 58;
    public static final int TextInputLayout_59 = 59;
    public static final int TextInputLayout_60 = 60;
    public static final int TextInputLayout_61 = 61;
    public static final int TextInputLayout_62 = 62;
    public static final int TextInputLayout_63 = 63;
    public static final int TextInputLayout_64 = 64;
    /**
     * Themes[Themes_1] is 2130968973 and Themes[Themes_2] is 2130968974.
     */
    public static final int Themes_0 = 0;
    public static final int Themes_1 = 1;
    public static final int Themes_2 = 2;
}
