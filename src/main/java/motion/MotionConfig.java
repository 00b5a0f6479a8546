/*
 * One shared motion setting: a duration in milliseconds whose positive value turns transitions and
 * animations on.
 */
package motion;

import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

/**
 * Motion settings: the animation duration, 0 when motion is off.
 */
public class MotionConfig {

    private static final MotionConfig INSTANCE = new MotionConfig();

    public long duration = 400L;

    public static MotionConfig getInstance() {
        return INSTANCE;
    }

    public boolean isAnimationEnabled() {
        // Zero or a negative value turns motion off.
        return duration > 0;
    }

    /** Animates the next layout change of the group while motion is on. */
    public void beginTransition(ViewGroup group) {
        // A null group is skipped, and when motion is off layout changes apply without animation.
        if (group != null && isAnimationEnabled()) {
            TransitionManager.beginDelayedTransition(group,
                    new AutoTransition().setDuration(duration));
        }
    }

    /** Gives the animation the motion duration, or none when motion is off. */
    public void prepare(Animation animation) {
        if (animation != null) {
            // When motion is on, the animation keeps its own duration; the configured duration is
            // not applied here.
            animation.setDuration(isAnimationEnabled() ? animation.getDuration() : 0);
        }
    }
}
