package kankan.wheel.widget;

/** Stand-in for the kankan wheel library's listener: told when the current item changes. */
public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
