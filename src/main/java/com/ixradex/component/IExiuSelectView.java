/*
 * Declares the selection-view contract and the tree model it works on. Each SelectItemModel is a
 * node whose name is its node object's toString, with its children held in childList.
 * getSelectedValues walks the tree below the root depth-first and writes each selected node as its
 * comma-joined path. setSelectedValues parses that same text back by walking down by name, so the
 * two round-trip as long as no name contains "," or ";". Display settings such as the header
 * title, colour, icon and bitmap are plain fields kept for the view.
 */
package com.ixradex.component;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * A view that lets the user choose among the children of a SelectItemModel tree (see
 * ExiuSelectViewBase.buildSelectView). A chosen leaf is marked selected in the tree; the value of
 * a tree is the path of each selected leaf below the root, nodes joined by "," and leaves by ";".
 */
public interface IExiuSelectView {

    /** Shows the children of model; done hears true on confirm and false when the user leaves. */
    void initView(SelectItemModel model, ISelectDone done);

    interface ISelectDone {
        void selectDone(boolean isConfirm);
    }

    class SelectItemModel {

        public interface IConvertForShow {
            /** Turns a value (see getSelectedValues) into the text shown; may fill detail. */
            String convert(String result, List<String> detail);
        }

        public interface ShowIconListener {
            void showIcon(ImageView imageView, String url);
        }

        /**
         * Its toString is the node's name in paths and lookups; null gives the empty name.
         */
        private Object node;
        private List<SelectItemModel> childList;
        private SelectItemModel parentModel;
        private boolean multi;
        private int max;
        private String headTitle;
        private int headerColor;
        private Class<?> iExiuSelectViewClass;
        private IConvertForShow convertForShow;
        private String firstLetter;
        private boolean hot;
        private String iconUrl;
        private ShowIconListener showIconListener;
        private Bitmap bitmap;
        private boolean selected;

        public void setNode(Object node) { this.node = node; }
        public List<SelectItemModel> getChildList() { return childList; }
        public void setChildList(List<SelectItemModel> childList) { this.childList = childList; }
        public SelectItemModel getParentModel() { return parentModel; }
        public void setParentModel(SelectItemModel parentModel) { this.parentModel = parentModel; }
        public boolean isMulti() { return multi; }
        public void setMulti(boolean multi) { this.multi = multi; }
        /** Most leaves a multi choice may hold; 0 means no limit. */
        public int getMax() { return max; }
        public void setMax(int max) { this.max = max; }
        public String getHeadTitle() { return headTitle; }
        public void setHeadTitle(String headTitle) { this.headTitle = headTitle; }
        public int getHeaderColor() { return headerColor; }
        public void setHeaderColor(int headerColor) { this.headerColor = headerColor; }
        public Class<?> getiExiuSelectViewClass() { return iExiuSelectViewClass; }
        public void setiExiuSelectViewClass(Class<?> iExiuSelectViewClass) { this.iExiuSelectViewClass = iExiuSelectViewClass; }
        public IConvertForShow getConvertForShow() { return convertForShow; }
        public void setConvertForShow(IConvertForShow convertForShow) { this.convertForShow = convertForShow; }
        public String getFirstLetter() { return firstLetter; }
        public void setFirstLetter(String firstLetter) { this.firstLetter = firstLetter; }
        public boolean isHot() { return hot; }
        public void setHot(boolean hot) { this.hot = hot; }
        public String getIconUrl() { return iconUrl; }
        public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
        public ShowIconListener getShowIconListener() { return showIconListener; }
        public void setShowIconListener(ShowIconListener showIconListener) { this.showIconListener = showIconListener; }
        public Bitmap getBitmap() { return bitmap; }
        public void setBitmap(Bitmap bitmap) { this.bitmap = bitmap; }
        public boolean isSelected() { return selected; }
        public void setSelected(boolean selected) { this.selected = selected; }

        /**
         * An empty list counts as no children, the same as null.
         */
        public boolean hasChildren() {
            return childList != null && !childList.isEmpty();
        }

        @Override
        public String toString() {
            return node == null ? "" : node.toString();
        }

        /** The selected leaves below this model, e.g. "广东省,深圳市" or "a;b"; "" when none. */
        public String getSelectedValues() {
            // The root's own flag is never looked at; only descendants start paths.
            List<String> paths = new ArrayList<>();
            if (childList != null) {
                for (SelectItemModel child : childList) {
                    child.collect("", paths);
                }
            }
            StringBuilder sb = new StringBuilder();
            for (String path : paths) {
                // Paths are separated by ";". Any selected node is written, not just leaves, so
                // with 广东省 and its child 深圳市 both selected the value is "广东省;广东省,深圳市".
                if (sb.length() > 0) sb.append(";");
                sb.append(path);
            }
            return sb.toString();
        }

        private void collect(String prefix, List<String> paths) {
            // Each level adds its name after a comma; the first level below the root starts the
            // path with no leading comma.
            String path = prefix.isEmpty() ? toString() : prefix + "," + toString();
            // A node's path is recorded before its children's, so a parent's path comes before
            // those of its descendants.
            if (selected) paths.add(path);
            if (childList != null) {
                for (SelectItemModel child : childList) {
                    child.collect(path, paths);
                }
            }
        }

        /** Marks the nodes a value names (the form of getSelectedValues) and clears the others. */
        public void setSelectedValues(String values) {
            // Clearing first means a null or empty value leaves nothing selected, the root
            // included.
            clearSelected();
            if (values == null || values.isEmpty()) return;
            for (String path : values.split(";")) {
                SelectItemModel level = this;
                // Each name is matched against the children of the level reached so far, so
                // "广东省,深圳市" finds 深圳市 only under 广东省.
                for (String name : path.split(",")) {
                    SelectItemModel found = null;
                    if (level.childList != null) {
                        for (SelectItemModel child : level.childList) {
                            // With duplicate names the first matching child wins.
                            if (name.equals(child.toString())) {
                                found = child;
                                break;
                            }
                        }
                    }
                    level = found;
                    // An unknown name stops the walk and leaves level null, so the whole path is
                    // dropped and no partial node is marked.
                    if (level == null) break;
                }
                if (level != null) level.selected = true;
            }
        }

        public void clearSelected() {
            selected = false;
            if (childList != null) {
                for (SelectItemModel child : childList) {
                    child.clearSelected();
                }
            }
        }

        /** Number of selected nodes below this model. */
        public int getSelectedCount() {
            int count = 0;
            if (childList != null) {
                for (SelectItemModel child : childList) {
                    // Counts selected nodes at every depth, not only leaves; a selected parent
                    // with one selected child counts 2.
                    count += (child.selected ? 1 : 0) + child.getSelectedCount();
                }
            }
            return count;
        }
    }
}
