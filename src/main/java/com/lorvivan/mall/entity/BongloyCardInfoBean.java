/*
 * Models option data in two sections. The card section has a title, three string settings and a
 * list of options with quantities and enable fields. The ship section has a title and a list of
 * options, each with selected and unselected icons. The outer object only holds the two sections,
 * and the nested static classes are plain value holders with no logic, filled and read through
 * their accessors. Nothing here checks that the lists are non-null or that the itemIndex values
 * are unique or in order.
 */
package com.lorvivan.mall.entity;

import java.util.List;

public class BongloyCardInfoBean {
    /**
     * Either section may be null if it was never set, and nothing here creates a default.
     */
    private CardDTO card;
    private ShipDTO ship;

    public CardDTO getCard() {
        return card;
    }

    public void setCard(CardDTO card) {
        this.card = card;
    }

    public ShipDTO getShip() {
        return ship;
    }

    public void setShip(ShipDTO ship) {
        this.ship = ship;
    }

    /**
     * The card section holds a title, the settings single, defaultType and placeholder as strings,
     * and the option list.
     */
    public static class CardDTO {
        private String title;
        /**
         * This setting is kept as a string rather than a boolean, so callers compare text, and no
         * value is checked here.
         */
        private String single;
        private String defaultType;
        private String placeholder;
        /**
         * The list may be null or empty, and no getter substitutes an empty list.
         */
        private List<CardBean> list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSingle() {
            return single;
        }

        public void setSingle(String single) {
            this.single = single;
        }

        public String getDefaultType() {
            return defaultType;
        }

        public void setDefaultType(String defaultType) {
            this.defaultType = defaultType;
        }

        public String getPlaceholder() {
            return placeholder;
        }

        public void setPlaceholder(String placeholder) {
            this.placeholder = placeholder;
        }

        public List<CardBean> getList() {
            return list;
        }

        public void setList(List<CardBean> list) {
            this.list = list;
        }

        /**
         * One card option. Its int fields default to 0 when never set. Its flag-like fields mix
         * types (enable is an int, while enableType and needShip are strings), so each must be
         * compared with the right kind of value.
         */
        public static class CardBean {
            /**
             * A position value stored with the option. Nothing here keeps it in step with the
             * option's actual index in the list.
             */
            private int itemIndex;
            private String type;
            private String name;
            private String hint;
            private String tips;
            private String amount;
            private String countTitle;
            /**
             * limit and currentQuantity are independent ints. Nothing stops currentQuantity from
             * exceeding limit or going negative, so any such rule belongs to the caller.
             */
            private int limit;
            private int currentQuantity;
            /**
             * An int, unlike the string-typed enableType, enableHTML and enableTips beside it. Its
             * accepted values are not defined here.
             */
            private int enable;
            private String enableType;
            /**
             * Stored as raw text. Nothing here renders or escapes it.
             */
            private String enableHTML;
            private String enableTips;
            private String needShip;

            public int getItemIndex() {
                return itemIndex;
            }

            public void setItemIndex(int itemIndex) {
                this.itemIndex = itemIndex;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getHint() {
                return hint;
            }

            public void setHint(String hint) {
                this.hint = hint;
            }

            public String getTips() {
                return tips;
            }

            public void setTips(String tips) {
                this.tips = tips;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getCountTitle() {
                return countTitle;
            }

            public void setCountTitle(String countTitle) {
                this.countTitle = countTitle;
            }

            public int getLimit() {
                return limit;
            }

            public void setLimit(int limit) {
                this.limit = limit;
            }

            public int getCurrentQuantity() {
                return currentQuantity;
            }

            public void setCurrentQuantity(int currentQuantity) {
                this.currentQuantity = currentQuantity;
            }

            public int getEnable() {
                return enable;
            }

            public void setEnable(int enable) {
                this.enable = enable;
            }

            public String getEnableType() {
                return enableType;
            }

            public void setEnableType(String enableType) {
                this.enableType = enableType;
            }

            public String getEnableHTML() {
                return enableHTML;
            }

            public void setEnableHTML(String enableHTML) {
                this.enableHTML = enableHTML;
            }

            public String getEnableTips() {
                return enableTips;
            }

            public void setEnableTips(String enableTips) {
                this.enableTips = enableTips;
            }

            public String getNeedShip() {
                return needShip;
            }

            public void setNeedShip(String needShip) {
                this.needShip = needShip;
            }
        }
    }

    /**
     * The ship section holds a title and a list of options, each with an index, a type, a name and
     * a pair of icon strings for its selected and unselected states.
     */
    public static class ShipDTO {
        private String title;
        private List<ListDTO> list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        /**
         * As with CardBean.itemIndex, the index here is a stored value only and is not tied to the
         * position in the list.
         */
        public static class ListDTO {
            private int itemIndex;
            private String type;
            private String name;
            /**
             * The caller decides which of the two icons to show. This class does not track a
             * selected state.
             */
            private String iconSelected;
            private String iconUnselected;

            public int getItemIndex() {
                return itemIndex;
            }

            public void setItemIndex(int itemIndex) {
                this.itemIndex = itemIndex;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIconSelected() {
                return iconSelected;
            }

            public void setIconSelected(String iconSelected) {
                this.iconSelected = iconSelected;
            }

            public String getIconUnselected() {
                return iconUnselected;
            }

            public void setIconUnselected(String iconUnselected) {
                this.iconUnselected = iconUnselected;
            }
        }
    }
}
