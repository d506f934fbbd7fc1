/*
 * Plain data holders for one exercise question: the outer object carries thirteen String
 * attributes, and the nested types model per-question-type payloads built from Strings, boxed
 * numbers and lists of small sort/text or option records. No method computes anything. Every
 * getter returns the stored reference and every setter overwrites it, so lists handed in or out
 * stay shared with the caller. Task18Info and Task17 are static nested classes. Every other nested
 * type is an inner class, whose instances can only be created through an enclosing object, as
 * outer.new Task18(), and keep a hidden reference to it.
 */
package com.tt.education.activity.exercises;

import java.util.List;

/**
 * The thirteen-argument constructor is the only one, so there is no no-argument constructor;
 * creating a bean means supplying every field in declaration order, with null for any value that
 * is not known.
 */
public class TaskInfoBean {

    /**
     * All thirteen fields are Strings with no defaults or checks, so any of them may be null or
     * empty; values such as type or verifyStatus are kept exactly as given and are never parsed
     * here.
     */
    private String id;
    private String questionTypeId;
    private String scheduleId;
    private String title;
    private String subTitle;
    private String questionContent;
    private String answerType;
    private String answerContent;
    private String verifyStatus;
    private String homeworkQuestionResources;
    private String type;
    private String paperScoreType;
    private String stemPhone;

    @Override
    public String toString() {
        // Concatenates every field as name='value' in declaration order; a null field prints as
        // the text null inside the quotes, so a bean built with id "7" and everything else null
        // starts TaskInfoBean{id='7', questionTypeId='null'.
        return "TaskInfoBean{" +
                "id='" + id + '\'' +
                ", questionTypeId='" + questionTypeId + '\'' +
                ", scheduleId='" + scheduleId + '\'' +
                ", title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", questionContent='" + questionContent + '\'' +
                ", answerType='" + answerType + '\'' +
                ", answerContent='" + answerContent + '\'' +
                ", verifyStatus='" + verifyStatus + '\'' +
                ", homeworkQuestionResources='" + homeworkQuestionResources + '\'' +
                ", type='" + type + '\'' +
                ", paperScoreType='" + paperScoreType + '\'' +
                ", stemPhone='" + stemPhone + '\'' +
                '}';
    }

    public String getId() {
        return id;
    }

    /**
     * Setters store the value without validation and leave the other fields untouched, so changing
     * id does not reset scheduleId or questionTypeId.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getQuestionTypeId() {
        return questionTypeId;
    }

    public void setQuestionTypeId(String questionTypeId) {
        this.questionTypeId = questionTypeId;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public String getAnswerType() {
        return answerType;
    }

    public void setAnswerType(String answerType) {
        this.answerType = answerType;
    }

    public String getAnswerContent() {
        return answerContent;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    public String getVerifyStatus() {
        return verifyStatus;
    }

    public void setVerifyStatus(String verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public String getHomeworkQuestionResources() {
        return homeworkQuestionResources;
    }

    public void setHomeworkQuestionResources(String homeworkQuestionResources) {
        this.homeworkQuestionResources = homeworkQuestionResources;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPaperScoreType() {
        return paperScoreType;
    }

    public void setPaperScoreType(String paperScoreType) {
        this.paperScoreType = paperScoreType;
    }

    public String getStemPhone() {
        return stemPhone;
    }

    public void setStemPhone(String stemPhone) {
        this.stemPhone = stemPhone;
    }

    /**
     * Parameters map one-to-one onto the fields in declaration order; because every argument is a
     * String, swapping two of them, such as title and subTitle, compiles and stores each value in
     * the other field.
     */
    public TaskInfoBean(String id, String questionTypeId, String scheduleId, String title, String subTitle, String questionContent, String answerType, String answerContent, String verifyStatus, String homeworkQuestionResources, String type, String paperScoreType, String stemPhone) {
        this.id = id;
        this.questionTypeId = questionTypeId;
        this.scheduleId = scheduleId;
        this.title = title;
        this.subTitle = subTitle;
        this.questionContent = questionContent;
        this.answerType = answerType;
        this.answerContent = answerContent;
        this.verifyStatus = verifyStatus;
        this.homeworkQuestionResources = homeworkQuestionResources;
        this.type = type;
        this.paperScoreType = paperScoreType;
        this.stemPhone = stemPhone;
    }

    /**
     * Static nested class, so it can be built without any TaskInfoBean instance, as new
     * TaskInfoBean.Task18Info(...); its only constructor takes all four values.
     */
    public static class Task18Info {

        /**
         * typeUser and type are free-form Strings; nothing here links them to Task18's typeUser or
         * to the outer bean's type field.
         */
        private String typeUser;
        private String type;
        private String urlInfo;
        private String textAnswer;

        @Override
        public String toString() {
            // Uses the same quoted name='value' layout as the outer toString and covers all four
            // fields; a null field prints as 'null'.
            return "Task18Info{" +
                    "typeUser='" + typeUser + '\'' +
                    ", type='" + type + '\'' +
                    ", urlInfo='" + urlInfo + '\'' +
                    ", textAnswer='" + textAnswer + '\'' +
                    '}';
        }

        public String getTypeUser() {
            return typeUser;
        }

        public void setTypeUser(String typeUser) {
            this.typeUser = typeUser;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrlInfo() {
            return urlInfo;
        }

        public void setUrlInfo(String urlInfo) {
            this.urlInfo = urlInfo;
        }

        public String getTextAnswer() {
            return textAnswer;
        }

        public void setTextAnswer(String textAnswer) {
            this.textAnswer = textAnswer;
        }

        /**
         * Argument order is typeUser, type, urlInfo, textAnswer; all are Strings, so the compiler
         * cannot catch a swapped pair.
         */
        public Task18Info(String typeUser, String type, String urlInfo, String textAnswer) {
            this.typeUser = typeUser;
            this.type = type;
            this.urlInfo = urlInfo;
            this.textAnswer = textAnswer;
        }
    }

    /**
     * Inner class: each instance is created through an existing TaskInfoBean, as bean.new
     * Task18(), and keeps a reference to that bean for as long as it lives. It offers both an
     * empty constructor and an eleven-argument one.
     */
    public class Task18 {

        /**
         * num is a String here, unlike Task10's Integer num, so comparing two values with
         * compareTo orders them as text, for example "10" before "9".
         */
        private String num;
        private String typeUser;
        private String video;
        private String beforePhoto;
        private String questionSound;
        private String questionText;
        private String questionSoundType;
        private String middlePhoto;
        private String answerSound;
        private String answerText;
        private String afterPhoto;

        @Override
        public String toString() {
            // Lists all eleven fields in declaration order; after the empty constructor every one
            // of them prints as 'null'.
            return "Task18{" +
                    "num='" + num + '\'' +
                    ", typeUser='" + typeUser + '\'' +
                    ", video='" + video + '\'' +
                    ", beforePhoto='" + beforePhoto + '\'' +
                    ", questionSound='" + questionSound + '\'' +
                    ", questionText='" + questionText + '\'' +
                    ", questionSoundType='" + questionSoundType + '\'' +
                    ", middlePhoto='" + middlePhoto + '\'' +
                    ", answerSound='" + answerSound + '\'' +
                    ", answerText='" + answerText + '\'' +
                    ", afterPhoto='" + afterPhoto + '\'' +
                    '}';
        }

        /**
         * Leaves all eleven fields null; callers fill them in afterwards through the setters.
         */
        public Task18() {

        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getTypeUser() {
            return typeUser;
        }

        public void setTypeUser(String typeUser) {
            this.typeUser = typeUser;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getBeforePhoto() {
            return beforePhoto;
        }

        public void setBeforePhoto(String beforePhoto) {
            this.beforePhoto = beforePhoto;
        }

        public String getQuestionSound() {
            return questionSound;
        }

        public void setQuestionSound(String questionSound) {
            this.questionSound = questionSound;
        }

        public String getQuestionText() {
            return questionText;
        }

        public void setQuestionText(String questionText) {
            this.questionText = questionText;
        }

        public String getQuestionSoundType() {
            return questionSoundType;
        }

        public void setQuestionSoundType(String questionSoundType) {
            this.questionSoundType = questionSoundType;
        }

        public String getMiddlePhoto() {
            return middlePhoto;
        }

        public void setMiddlePhoto(String middlePhoto) {
            this.middlePhoto = middlePhoto;
        }

        public String getAnswerSound() {
            return answerSound;
        }

        public void setAnswerSound(String answerSound) {
            this.answerSound = answerSound;
        }

        public String getAnswerText() {
            return answerText;
        }

        public void setAnswerText(String answerText) {
            this.answerText = answerText;
        }

        public String getAfterPhoto() {
            return afterPhoto;
        }

        public void setAfterPhoto(String afterPhoto) {
            this.afterPhoto = afterPhoto;
        }

        /**
         * Eleven String parameters in field order, from num through afterPhoto; position is the
         * only thing that tells them apart.
         */
        public Task18(String num, String typeUser, String video, String beforePhoto, String questionSound, String questionText, String questionSoundType, String middlePhoto, String answerSound, String answerText, String afterPhoto) {
            this.num = num;
            this.typeUser = typeUser;
            this.video = video;
            this.beforePhoto = beforePhoto;
            this.questionSound = questionSound;
            this.questionText = questionText;
            this.questionSoundType = questionSoundType;
            this.middlePhoto = middlePhoto;
            this.answerSound = answerSound;
            this.answerText = answerText;
            this.afterPhoto = afterPhoto;
        }
    }

    /**
     * Static nested class with no no-argument constructor and no toString override, so printing it
     * shows only the class name and a hash code rather than photo or answerName.
     */
    public static class Task17 {

        private String photo;
        private String answerName;

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getAnswerName() {
            return answerName;
        }

        public void setAnswerName(String answerName) {
            this.answerName = answerName;
        }

        public Task17(String photo, String answerName) {
            this.photo = photo;
            this.answerName = answerName;
        }
    }

    /**
     * Inner class with no explicit constructor, so the compiler supplies one that needs only the
     * enclosing TaskInfoBean; every field starts null, including num, which is a boxed Integer.
     */
    public class Task10 {

        /**
         * Boxed Integer, so unboxing it while it is still null, as in int n = getNum(), throws
         * NullPointerException.
         */
        private Integer num;
        private String main;
        private String photo;
        private List<AnswerDTO> answer;

        public Integer getNum() {
            return num;
        }

        public void setNum(Integer num) {
            this.num = num;
        }

        public String getMain() {
            return main;
        }

        public void setMain(String main) {
            this.main = main;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        /**
         * Returns the stored list itself, not a copy, so adding to the result changes this Task10;
         * it stays null until setAnswer is called.
         */
        public List<AnswerDTO> getAnswer() {
            return answer;
        }

        /**
         * Keeps the caller's list without copying it; passing null clears the answers.
         */
        public void setAnswer(List<AnswerDTO> answer) {
            this.answer = answer;
        }

        /**
         * Inner class of Task10, so creating one needs a Task10 instance (task10.new AnswerDTO());
         * it is a different type from Task03.ContentDTO.AnswerDTO, even though both hold sort and
         * text.
         */
        public class AnswerDTO {

            /**
             * sort is a String, so ordering answers by it is textual: "2" sorts after "10".
             */
            private String sort;
            private String text;

            public String getSort() {
                return sort;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }
        }
    }

    /**
     * Inner class whose only constructor takes all five Strings, so an instance needs both an
     * enclosing TaskInfoBean and every value, for example bean.new Task09(num, photo, text,
     * richText, answer).
     */
    public class Task09 {

        private String num;
        private String photo;
        private String text;
        /**
         * Stored separately from text; nothing here keeps the two values in step with each other.
         */
        private String richText;
        private String answer;

        @Override
        public String toString() {
            // Prints the five fields in declaration order in the same quoted format as the other
            // toString methods in this class.
            return "Task09{" +
                    "num='" + num + '\'' +
                    ", photo='" + photo + '\'' +
                    ", text='" + text + '\'' +
                    ", richText='" + richText + '\'' +
                    ", answer='" + answer + '\'' +
                    '}';
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getRichText() {
            return richText;
        }

        public void setRichText(String richText) {
            this.richText = richText;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public Task09(String num, String photo, String text, String richText, String answer) {
            this.num = num;
            this.photo = photo;
            this.text = text;
            this.richText = richText;
            this.answer = answer;
        }
    }

    /**
     * Inner class holding three Strings, with only a three-argument constructor; its sort field is
     * textual, like the other sort fields here.
     */
    public class Task08 {

        private String sort;
        private String text;
        private String photo;

        @Override
        public String toString() {
            return "Task08{" +
                    "sort='" + sort + '\'' +
                    ", text='" + text + '\'' +
                    ", photo='" + photo + '\'' +
                    '}';
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        /**
         * Argument order is sort, text, photo.
         */
        public Task08(String sort, String text, String photo) {
            this.sort = sort;
            this.text = text;
            this.photo = photo;
        }
    }

    /**
     * Inner class with twelve String fields and no toString override; its only constructor
     * requires all twelve values in declaration order.
     */
    public class Task04 {

        private String num;
        private String titleSound;
        private String titlePhoto;
        private String stem;
        private String answerSoundType;
        private String answerSound;
        private String answerText;
        private String photo;
        private String text;
        private String answer;
        /**
         * Font size is kept as a String, so any arithmetic needs parsing first; Integer.parseInt
         * throws NumberFormatException for null or for text such as "14px".
         */
        private String stemFontSize;
        private String stemFontStyle;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getTitleSound() {
            return titleSound;
        }

        public void setTitleSound(String titleSound) {
            this.titleSound = titleSound;
        }

        public String getTitlePhoto() {
            return titlePhoto;
        }

        public void setTitlePhoto(String titlePhoto) {
            this.titlePhoto = titlePhoto;
        }

        public String getStem() {
            return stem;
        }

        public void setStem(String stem) {
            this.stem = stem;
        }

        public String getAnswerSoundType() {
            return answerSoundType;
        }

        public void setAnswerSoundType(String answerSoundType) {
            this.answerSoundType = answerSoundType;
        }

        public String getAnswerSound() {
            return answerSound;
        }

        public void setAnswerSound(String answerSound) {
            this.answerSound = answerSound;
        }

        public String getAnswerText() {
            return answerText;
        }

        public void setAnswerText(String answerText) {
            this.answerText = answerText;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getStemFontSize() {
            return stemFontSize;
        }

        public void setStemFontSize(String stemFontSize) {
            this.stemFontSize = stemFontSize;
        }

        public String getStemFontStyle() {
            return stemFontStyle;
        }

        public void setStemFontStyle(String stemFontStyle) {
            this.stemFontStyle = stemFontStyle;
        }

        /**
         * Twelve parameters of one type; an argument placed one slot off, for example answerText
         * passed where photo belongs, compiles and shifts values into the wrong fields.
         */
        public Task04(String num, String titleSound, String titlePhoto, String stem, String answerSoundType, String answerSound, String answerText, String photo, String text, String answer, String stemFontSize, String stemFontStyle) {
            this.num = num;
            this.titleSound = titleSound;
            this.titlePhoto = titlePhoto;
            this.stem = stem;
            this.answerSoundType = answerSoundType;
            this.answerSound = answerSound;
            this.answerText = answerText;
            this.photo = photo;
            this.text = text;
            this.answer = answer;
            this.stemFontSize = stemFontSize;
            this.stemFontStyle = stemFontStyle;
        }
    }

    /**
     * Inner class built with the default constructor. Its content is a ContentDTO, which is itself
     * an inner class of Task03, so the order is: create the Task03, then call task03.new
     * ContentDTO(), then setContent.
     */
    public class Task03 {

        private String titleSound;
        private String titlePhoto;
        /**
         * Null until setContent is called; calling getContent().getAnswer() before that throws
         * NullPointerException.
         */
        private ContentDTO content;

        public String getTitleSound() {
            return titleSound;
        }

        public void setTitleSound(String titleSound) {
            this.titleSound = titleSound;
        }

        public String getTitlePhoto() {
            return titlePhoto;
        }

        public void setTitlePhoto(String titlePhoto) {
            this.titlePhoto = titlePhoto;
        }

        public ContentDTO getContent() {
            return content;
        }

        public void setContent(ContentDTO content) {
            this.content = content;
        }

        /**
         * Holds two lists whose element types have the same fields but are separate classes, so an
         * AnswerDTO cannot be added to answerDis, nor an AnswerDisDTO to answer.
         */
        public class ContentDTO {
            /**
             * Both lists start null and are stored and returned by reference, without copying.
             */
            private List<AnswerDTO> answer;
            private List<AnswerDisDTO> answerDis;

            public List<AnswerDTO> getAnswer() {
                return answer;
            }

            public void setAnswer(List<AnswerDTO> answer) {
                this.answer = answer;
            }

            public List<AnswerDisDTO> getAnswerDis() {
                return answerDis;
            }

            public void setAnswerDis(List<AnswerDisDTO> answerDis) {
                this.answerDis = answerDis;
            }

            /**
             * Needs a ContentDTO instance to create, as content.new AnswerDTO().
             */
            public class AnswerDTO {

                private String sort;
                private String text;

                public String getSort() {
                    return sort;
                }

                public void setSort(String sort) {
                    this.sort = sort;
                }

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }
            }

            /**
             * Same shape as AnswerDTO but a distinct type; moving entries between the two lists
             * means copying sort and text field by field.
             */
            public class AnswerDisDTO {

                private String sort;
                private String text;

                public String getSort() {
                    return sort;
                }

                public void setSort(String sort) {
                    this.sort = sort;
                }

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }
            }
        }
    }

    /**
     * Inner class with only a four-argument constructor. Since OptionDetailDTO is an inner class
     * of Task01Bean, an OptionDetailDTO can only be made from an existing Task01Bean. Building one
     * from nothing therefore means passing null for optionDetail here, then calling
     * setOptionDetail once the detail exists.
     */
    public class Task01Bean {

        private String layout;
        private String titleSound;
        private String titlePhoto;
        private OptionDetailDTO optionDetail;

        public String getLayout() {
            return layout;
        }

        public void setLayout(String layout) {
            this.layout = layout;
        }

        public String getTitleSound() {
            return titleSound;
        }

        public void setTitleSound(String titleSound) {
            this.titleSound = titleSound;
        }

        public String getTitlePhoto() {
            return titlePhoto;
        }

        public void setTitlePhoto(String titlePhoto) {
            this.titlePhoto = titlePhoto;
        }

        public OptionDetailDTO getOptionDetail() {
            return optionDetail;
        }

        public void setOptionDetail(OptionDetailDTO optionDetail) {
            this.optionDetail = optionDetail;
        }

        /**
         * An OptionDetailDTO passed here may have been created from a different Task01Bean; its
         * hidden outer reference then points to that other bean, not to this one.
         */
        public Task01Bean(String layout, String titleSound, String titlePhoto, OptionDetailDTO optionDetail) {
            this.layout = layout;
            this.titleSound = titleSound;
            this.titlePhoto = titlePhoto;
            this.optionDetail = optionDetail;
        }

        /**
         * Keeps separate font size and style pairs for the main text and for the options, all as
         * Strings; options starts null.
         */
        public class OptionDetailDTO {

            private String main;
            private String fontSize;
            private String fontStyle;
            private String optionFontSize;
            private String optionFontStyle;
            /**
             * Each OptionsDTO needs this OptionDetailDTO as its outer instance (detail.new
             * OptionsDTO()), so it carries a chain of outer references up through Task01Bean to
             * the TaskInfoBean.
             */
            private List<OptionsDTO> options;

            public String getMain() {
                return main;
            }

            public void setMain(String main) {
                this.main = main;
            }

            public String getFontSize() {
                return fontSize;
            }

            public void setFontSize(String fontSize) {
                this.fontSize = fontSize;
            }

            public String getFontStyle() {
                return fontStyle;
            }

            public void setFontStyle(String fontStyle) {
                this.fontStyle = fontStyle;
            }

            public String getOptionFontSize() {
                return optionFontSize;
            }

            public void setOptionFontSize(String optionFontSize) {
                this.optionFontSize = optionFontSize;
            }

            public String getOptionFontStyle() {
                return optionFontStyle;
            }

            public void setOptionFontStyle(String optionFontStyle) {
                this.optionFontStyle = optionFontStyle;
            }

            /**
             * Returns the live list, so a caller that reorders it changes the order seen by every
             * other holder of this OptionDetailDTO.
             */
            public List<OptionsDTO> getOptions() {
                return options;
            }

            public void setOptions(List<OptionsDTO> options) {
                this.options = options;
            }

            /**
             * An option may carry text, photo and sound together; none of them is required, and
             * all start null.
             */
            public class OptionsDTO {

                private String name;
                private String text;
                private String photo;
                private String sound;

                @Override
                public String toString() {
                    // Prints name, text, photo and sound as quoted values, with null shown as
                    // 'null'.
                    return "OptionsDTO{" +
                            "name='" + name + '\'' +
                            ", text='" + text + '\'' +
                            ", photo='" + photo + '\'' +
                            ", sound='" + sound + '\'' +
                            '}';
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }

                public String getPhoto() {
                    return photo;
                }

                public void setPhoto(String photo) {
                    this.photo = photo;
                }

                public String getSound() {
                    return sound;
                }

                public void setSound(String sound) {
                    this.sound = sound;
                }
            }
        }

        /**
         * Inner class of Task01Bean pairing an oss String with a desc String; it is created as
         * task01.new TitlePhotoDTO().
         */
        public class TitlePhotoDTO {

            private String oss;
            private String desc;

            public String getOss() {
                return oss;
            }

            public void setOss(String oss) {
                this.oss = oss;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }
        }

        /**
         * duration is a boxed Double, so it may be null, and unboxing it in that state throws
         * NullPointerException; no unit is enforced here.
         */
        public class TitleSoundDTO {

            private String oss;
            private Double duration;

            public String getOss() {
                return oss;
            }

            public void setOss(String oss) {
                this.oss = oss;
            }

            public Double getDuration() {
                return duration;
            }

            public void setDuration(Double duration) {
                this.duration = duration;
            }
        }
    }
}
