package com.quavitix.ncellappcamp.utils.validators;

import com.rengwuxian.materialedittext.validation.METValidator;

/**
 * The type Not null validator.
 */
public class NotNullValidator extends METValidator {

    Object value;

    /**
     * Instantiates a new Not null validator.
     *
     * @param errorMsg the error msg
     * @param value    the object that must not be null
     */
    public NotNullValidator(String errorMsg, Object value) {
        super(errorMsg);
        this.value = value;
    }

    /**
     * The result depends only on the object given at construction, never on the field text, so it
     * never changes afterwards.
     */
    @Override
    public boolean isValid(CharSequence text, boolean isEmpty) {
        //Return true if Object is not null
        return value != null;
    }
}
