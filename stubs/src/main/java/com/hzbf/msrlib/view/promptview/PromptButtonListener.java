// Stand-in for msrlib's PromptButtonListener: click callback of a PromptButton.
package com.hzbf.msrlib.view.promptview;

public interface PromptButtonListener {
    void onClick(PromptButton button);
}
