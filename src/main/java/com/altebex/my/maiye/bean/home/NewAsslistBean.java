/*
 * Carries one entry of String fields for counts, times, a name, a price, a sort value, a type and
 * two xp values, plus one nested AssembleBean and a separate string id for it. The nested
 * AssembleBean has every field of MancateBean.AssembleBean plus ordState, but it is its own type,
 * so objects of one cannot be assigned to the other. All methods are plain reads and writes of
 * their own field with no parsing or checks; unset fields read as null, and neither class
 * overrides equals.
 */
package com.altebex.my.maiye.bean.home;

public class NewAsslistBean {

    private String applyPeo;
    /**
     * A single nested object, unlike MancateBean's list; it is null until setAssemble is called,
     * so check before reading its fields.
     */
    private AssembleBean assemble;
    /**
     * Stored separately from assemble; setting either one does not update the other, so assembleId
     * and getAssemble().getId() can differ.
     */
    private String assembleId;
    /**
     * countLimit, applyPeo, price and sort are text; parse them before comparing, since
     * "100".compareTo("20") is negative even though 100 is greater than 20.
     */
    private String countLimit;
    private String createTime;
    /**
     * startTime, endTime and createTime are plain strings; this class neither parses them nor
     * checks that the start comes before the end.
     */
    private String endTime;
    private String id;
    /**
     * isBegin is a String, not a boolean; compare it as CONSTANT.equals(getIsBegin()) so an unset
     * null value yields false instead of throwing NullPointerException.
     */
    private String isBegin;
    private String name;
    private String price;
    private String sort;
    private String startTime;
    private String type;
    private String xpDetail;
    private String xpImg;

    public String getApplyPeo() {
        return applyPeo;
    }

    public AssembleBean getAssemble() {
        return assemble;
    }

    public String getAssembleId() {
        return assembleId;
    }

    public String getCountLimit() {
        return countLimit;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public String getIsBegin() {
        return isBegin;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getSort() {
        return sort;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getType() {
        return type;
    }

    public String getXpDetail() {
        return xpDetail;
    }

    public String getXpImg() {
        return xpImg;
    }

    public void setApplyPeo(String applyPeo) {
        this.applyPeo = applyPeo;
    }

    /**
     * Stores the given reference, so later changes to that AssembleBean object show through
     * getAssemble.
     */
    public void setAssemble(AssembleBean assemble) {
        this.assemble = assemble;
    }

    public void setAssembleId(String assembleId) {
        this.assembleId = assembleId;
    }

    public void setCountLimit(String countLimit) {
        this.countLimit = countLimit;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsBegin(String isBegin) {
        this.isBegin = isBegin;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setXpDetail(String xpDetail) {
        this.xpDetail = xpDetail;
    }

    public void setXpImg(String xpImg) {
        this.xpImg = xpImg;
    }

    /**
     * Static nested type, usable without an outer NewAsslistBean; it repeats
     * MancateBean.AssembleBean field for field and adds ordState, so code written against that
     * class cannot take an instance of this one.
     */
    public static class AssembleBean {

        /**
         * All 39 fields are Strings and stay null until their setter runs; nothing converts or
         * checks them on the way in.
         */
        private String add_time;
        private String id;
        private String title;
        private String pid;
        private String number;
        private String jmack;
        private String colour;
        private String brandmakerId;
        private String allowance;
        private String gross;
        private String keywords;
        private String desc_p;
        private String original_price;
        /**
         * price, original_price, group_price, shareprice, allowance and gross are text, so
         * arithmetic needs parsing, and Double.parseDouble on an unset null value throws
         * NullPointerException.
         */
        private String price;
        private String pv;
        private String img;
        private String s_img;
        private String z_img;
        private String assemble_img;
        private String spec;
        private String productNum;
        private String group_img;
        private String is_group;
        private String group_price;
        private String group_num;
        private String zanImg;
        private String type;
        private String ord;
        private String ords;
        private String status;
        /**
         * This String field shares its name with the outer class's AssembleBean assemble, so
         * getAssemble returns text here but a nested object on NewAsslistBean.
         */
        private String assemble;
        private String assemble_cates;
        private String assemble_imgbar;
        private String shareprice;
        private String cid;
        private String isInvent;
        private String ordType;
        private String pro_no;
        /**
         * ordState is the one field here that MancateBean.AssembleBean lacks; ordState, ordType,
         * ord and ords are four separate strings with no link enforced between them.
         */
        private String ordState;

        public String getAdd_time() {
            return add_time;
        }

        public String getAllowance() {
            return allowance;
        }

        public String getAssemble() {
            return assemble;
        }

        public String getAssemble_cates() {
            return assemble_cates;
        }

        public String getAssemble_img() {
            return assemble_img;
        }

        public String getAssemble_imgbar() {
            return assemble_imgbar;
        }

        public String getBrandmakerId() {
            return brandmakerId;
        }

        public String getCid() {
            return cid;
        }

        public String getColour() {
            return colour;
        }

        public String getDesc_p() {
            return desc_p;
        }

        public String getGross() {
            return gross;
        }

        public String getGroup_img() {
            return group_img;
        }

        public String getGroup_num() {
            return group_num;
        }

        public String getGroup_price() {
            return group_price;
        }

        /**
         * This id belongs to the nested record; the outer class keeps its own id and assembleId
         * fields, and nothing here keeps them in step.
         */
        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getIsInvent() {
            return isInvent;
        }

        public String getIs_group() {
            return is_group;
        }

        public String getJmack() {
            return jmack;
        }

        public String getKeywords() {
            return keywords;
        }

        public String getNumber() {
            return number;
        }

        public String getOrd() {
            return ord;
        }

        /**
         * Accessor for the extra field; MancateBean.AssembleBean has no such method, so code
         * moving data between the two types must handle this value separately.
         */
        public String getOrdState() {
            return ordState;
        }

        public String getOrdType() {
            return ordType;
        }

        public String getOrds() {
            return ords;
        }

        public String getOriginal_price() {
            return original_price;
        }

        public String getPid() {
            return pid;
        }

        public String getPrice() {
            return price;
        }

        public String getPro_no() {
            return pro_no;
        }

        public String getProductNum() {
            return productNum;
        }

        public String getPv() {
            return pv;
        }

        public String getS_img() {
            return s_img;
        }

        public String getShareprice() {
            return shareprice;
        }

        public String getSpec() {
            return spec;
        }

        public String getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getZ_img() {
            return z_img;
        }

        public String getZanImg() {
            return zanImg;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setAllowance(String allowance) {
            this.allowance = allowance;
        }

        public void setAssemble(String assemble) {
            this.assemble = assemble;
        }

        public void setAssemble_cates(String assemble_cates) {
            this.assemble_cates = assemble_cates;
        }

        public void setAssemble_img(String assemble_img) {
            this.assemble_img = assemble_img;
        }

        public void setAssemble_imgbar(String assemble_imgbar) {
            this.assemble_imgbar = assemble_imgbar;
        }

        public void setBrandmakerId(String brandmakerId) {
            this.brandmakerId = brandmakerId;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public void setColour(String colour) {
            this.colour = colour;
        }

        public void setDesc_p(String desc_p) {
            this.desc_p = desc_p;
        }

        public void setGross(String gross) {
            this.gross = gross;
        }

        public void setGroup_img(String group_img) {
            this.group_img = group_img;
        }

        public void setGroup_num(String group_num) {
            this.group_num = group_num;
        }

        public void setGroup_price(String group_price) {
            this.group_price = group_price;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setIsInvent(String isInvent) {
            this.isInvent = isInvent;
        }

        public void setIs_group(String is_group) {
            this.is_group = is_group;
        }

        public void setJmack(String jmack) {
            this.jmack = jmack;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setOrd(String ord) {
            this.ord = ord;
        }

        public void setOrdState(String ordState) {
            this.ordState = ordState;
        }

        public void setOrdType(String ordType) {
            this.ordType = ordType;
        }

        public void setOrds(String ords) {
            this.ords = ords;
        }

        public void setOriginal_price(String original_price) {
            this.original_price = original_price;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setPro_no(String pro_no) {
            this.pro_no = pro_no;
        }

        public void setProductNum(String productNum) {
            this.productNum = productNum;
        }

        public void setPv(String pv) {
            this.pv = pv;
        }

        public void setS_img(String s_img) {
            this.s_img = s_img;
        }

        public void setShareprice(String shareprice) {
            this.shareprice = shareprice;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setZ_img(String z_img) {
            this.z_img = z_img;
        }

        public void setZanImg(String zanImg) {
            this.zanImg = zanImg;
        }
    }
}
