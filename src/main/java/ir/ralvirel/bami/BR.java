package ir.ralvirel.bami;

/**
 * Ids of the bindable properties, as the data-binding processor would generate them. The bindings
 * hard-code these numbers in notifyPropertyChanged; where they disagree on a name's number, the
 * number most of them use is kept and the other names get numbers of their own above 40.
 */
public class BR {
    public static final int _all = 0;
    public static final int ageLimit = 2;
    public static final int avatar = 3;
    public static final int banner = 4;
    public static final int title = 5;
    public static final int category = 6;
    public static final int comment = 8;
    public static final int reply = 9;
    public static final int loading = 10;
    public static final int downloadItem = 11;
    public static final int quality = 12;
    public static final int file = 13;
    public static final int homeItem = 15;
    public static final int answered = 18;
    public static final int selected = 19;
    public static final int item = 20;
    public static final int index = 21;
    public static final int entity = 22;
    public static final int player = 23;
    public static final int musicPlayer = 24;
    public static final int promotional = 26;
    public static final int product = 28;
    public static final int promotion = 29;
    public static final int promotions = 31;
    public static final int question = 32;
    public static final int questionIndex = 33;
    public static final int quiz = 34;
    public static final int text = 37;
    public static final int viewModel = 40;
    public static final int detail = 41;
    public static final int detailModel = 42;
    public static final int detailViewModel = 43;
    public static final int formState = 44;
    public static final int parentControlState = 45;
    public static final int screen = 46;
    public static final int stateLiveData = 47;
    public static final int viewModelState = 48;
    public static final int visible = 49;
    public static final int choice = 50;
    public static final int position = 51;
}
