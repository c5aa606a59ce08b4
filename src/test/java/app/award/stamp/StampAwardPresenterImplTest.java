/*
 * Gives the presenter an award and pressed points, then reads whether submitting is enabled, first
 * on the earn page and then after moving to the help page.
 */
package app.award.stamp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.PointF;

import com.ssmctech.peppersdk.model.awards.Award;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** The stamp dialog submits a pressed stamp from its earn page, and never from its help page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StampAwardPresenterImplTest {

    @Test
    public void submitsAPressedStampOnlyFromTheEarnPage() {
        // Null dependencies are enough because the test only calls setters and reads
        // observeSubmitEnabled.
        StampAwardPresenterImpl presenter = new StampAwardPresenterImpl(null, null, null, null);
        presenter.setAward(new Award("award-coffee-card", "Coffee Card", Award.AwardType.STAMP_CARD, 3, 20, null, null, null, false));
        presenter.setPoints(Collections.singletonList(new PointF(10f, 20f)));
        // blockingFirst takes the first value observeSubmitEnabled emits, read right after the
        // points are set.
        assertTrue(presenter.observeSubmitEnabled().blockingFirst());

        // The help page (the third) starts without points; a stamp pressed there cannot be submitted.
        presenter.setPosition(StampAction.HELP.ordinal());
        presenter.setPoints(Collections.singletonList(new PointF(10f, 20f)));
        assertFalse(presenter.observeSubmitEnabled().blockingFirst());
    }
}
