/*
 * Provides a two-level list model. The outer class has no fields and only hosts ListBean, a group
 * with an id, name, image and choose flag that holds a list of ProductBean entries. Each
 * ProductBean carries its own choose flag. The flags are plain booleans stored per object, with no
 * link between a group's flag and its products' flags.
 */
package com.lorvivan.mall.entity;

import java.util.List;

public class CatalogProductListBean {
    public static class ListBean {
        private String id;
        private String name;
        private String image;
        /**
         * Defaults to false. Setting it does not change the choose flag of any ProductBean in the
         * list, so a caller that wants them in step must update each one.
         */
        private boolean choose;
        private List<ProductBean> product;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }

        public List<ProductBean> getProduct() {
            return product;
        }

        public void setProduct(List<ProductBean> product) {
            this.product = product;
        }

        public static class ProductBean {
            private String productid;
            private String name;
            private String image;
            /**
             * Independent of the parent group's flag, and defaults to false.
             */
            private boolean choose;

            public String getProductid() {
                return productid;
            }

            public void setProductid(String productid) {
                this.productid = productid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public boolean isChoose() {
                return choose;
            }

            public void setChoose(boolean choose) {
                this.choose = choose;
            }
        }
    }
}
