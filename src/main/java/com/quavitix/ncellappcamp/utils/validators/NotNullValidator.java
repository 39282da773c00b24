package com.quavitix.ncellappcamp.utils.validators;

import com.rengwuxian.materialedittext.validation.METValidator;

/**
 * The type Not null validator.
 */
public class NotNullValidator extends METValidator {

    Object obj;

    /**
     * Instantiates a new Not null validator.
     *
     * @param errorMsg the error msg
     * @param obj      the obj
     */
    public NotNullValidator(String errorMsg, Object obj) {
        super(errorMsg);
        this.obj = obj;
    }

    /**
     * The result depends only on the object given at construction, never on the field text, so it
     * never changes afterwards.
     */
    @Override
    public boolean isValid(CharSequence text, boolean isEmpty) {
        //Return true if Object is not null
        return obj != null;
    }
}
