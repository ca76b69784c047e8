package app.update2;

import com.syvato.toc.common.bean.SensitivityBean;

import io.reactivex.functions.Function;

/**
 * The sensitive-word check's answer as a flag: true when the text holds a sensitive word.
 */
public final class SensitivityCheck implements Function<SensitivityBean, Boolean> {

    /**
     * Holds no state, so this one shared instance serves every subscriber.
     */
    public static final SensitivityCheck INSTANCE = new SensitivityCheck();

    /**
     * Inverts the server flag, so false from the server comes out as true.
     */
    @Override
    public Boolean apply(SensitivityBean bean) {
        // result true means the text passed the check
        return !bean.isResult();
    }
}
