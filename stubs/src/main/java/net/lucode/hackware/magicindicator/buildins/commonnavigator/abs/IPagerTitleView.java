// Stand-in for MagicIndicator's IPagerTitleView: a tab title told about selection and page scrolling.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** The page of this title is being left; leavePercent runs 0 (still current) to 1 (gone). */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** The page of this title is coming in; enterPercent runs 0 (away) to 1 (current). */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
