package android.support.v4.d;

public class a_2 {
}
