/*
 * Keeps the last accepted, trimmed content of one EditText. Only onTextChanged does any work. It
 * accepts a new value when it contains a digit and either ends with the m or angle_sing string
 * resource or contains neither of them. Rejected edits stay in the field, but the cached value
 * keeps the last accepted text. Callers read that value with getText.
 */
package com.quavotia.somfyee.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.quavotia.somfyee.R;

public class EditTextTextWatcher implements TextWatcher {

    private final EditText editText;
    private String text;

    public EditTextTextWatcher(EditText editText) {
        this.editText= editText;
        // Seeds the cache with the current contents, so getText returns the starting text before
        // any edit.
        text = editText.getEditableText().toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (editText != null) {
            String newText = s.toString().trim();

            // Example: "12" has a digit and no symbol, so it is kept. "abc" has no digit, so the
            // previous value stays. Text holding a symbol that is not its last character is
            // ignored.
            if ((containSymbol(newText,true) && newText.matches(".*\\d+.*")) ||
                    newText.matches(".*\\d+.*")&& !containSymbol(newText,false)) {
                KeepChanges(newText);
            }
        }
    }


    @Override
    public void afterTextChanged(Editable s) {

    }

    public String getText() {
        return text;
    }

    /**
     * When lastChar is true, a symbol counts only if the final character equals it. When lastChar
     * is false, the symbol may appear anywhere.
     */
    private boolean containSymbol(String newText, boolean lastChar) {
        final String m = editText.getContext().getString(R.string.m);
        final String angleSing = editText.getContext().getString(R.string.angle_sing);
        boolean result = false;
        if (lastChar) {
            result = (newText.contains(m) &&
                    String.valueOf(newText.charAt(newText.length() - 1)).equals(m))
                    ||
                    newText.contains(angleSing) &&
                            String.valueOf(newText.charAt(newText.length() - 1)).equals(angleSing);
        } else {
            result = newText.contains(m) || newText.contains(angleSing);
        }
        return result;
    }

    private void KeepChanges(String newText) {
        text = newText;
    }
}
