package app.slider;

/** Value item passed to the slider and colour listeners. */
public class SliderView {
}
