// Stand-in for com.moor.imkf.model.entity.NewCardInfo (7moor customer-service SDK): the goods or order card sent into a chat.
package com.moor.imkf.model.entity;

import java.util.List;

public class NewCardInfo {
    private String title, img, price, subTitle, otherTitleOne, otherTitleTwo, otherTitleThree;

    public static class Builder {
        private final NewCardInfo info = new NewCardInfo();

        public Builder setTitle(String title) { info.title = title; return this; }
        public Builder setImg(String img) { info.img = img; return this; }
        public Builder setPrice(String price) { info.price = price; return this; }
        public Builder setSub_title(String subTitle) { info.subTitle = subTitle; return this; }
        public Builder setOther_title_one(String text) { info.otherTitleOne = text; return this; }
        public Builder setOther_title_two(String text) { info.otherTitleTwo = text; return this; }
        public Builder setOther_title_three(String text) { info.otherTitleThree = text; return this; }
        /**
         * These three setters drop their argument, so the built card carries no attributes or
         * tags, unlike the SDK's builder.
         */
        public Builder setAttr_one(Object attr) { return this; }
        public Builder setAttr_two(Object attr) { return this; }
        public Builder setTags(List<?> tags) { return this; }

        public NewCardInfo build() {
            return info;
        }
    }
}
