package com.quavitix.ncellappcamp.utils.validators;

import com.rengwuxian.materialedittext.validation.METValidator;

/**
 * The type Not empty validator.
 */
public class NotEmptyValidator extends METValidator {

    /**
     * Instantiates a new Not empty validator.
     *
     * @param errorMsg the error msg
     */
    public NotEmptyValidator(String errorMsg) {
        // The message is shown when the field reports itself empty. Only the flag decides, not the
        // text.
        super(errorMsg);
    }

    /**
     * Passes when the field holds any text; a field of only spaces counts as filled.
     */
    @Override
    public boolean isValid(CharSequence text, boolean isEmpty) {
        //Return true if field has data.
        return !isEmpty;
    }
}
