/*
 * Holds the scoring rules in three parts: a score split, per-star values, and per-criterion values
 * for each level of sound content (word, sentence, paragraph, expand). Every number is a primitive
 * int, so an absent value reads as 0 and can't be told apart from a real 0. The top-level getters
 * can return null when a whole part is missing.
 */
package com.tt.education.javabean;

public class ExercisesScoreRulesBean {
    private ScoreDistributeBean scoreDistribute;
    private PaperStandardBean paperStandard;
    private SoundStandardBean soundStandard;

    public ScoreDistributeBean getScoreDistribute() {
        return scoreDistribute;
    }

    public PaperStandardBean getPaperStandard() {
        return paperStandard;
    }

    public SoundStandardBean getSoundStandard() {
        return soundStandard;
    }

    /**
     * Two ints named speech and nonSpeech. Nothing here checks that they add up to anything.
     */
    public static class ScoreDistributeBean {
        private int speech;
        private int nonSpeech;

        public int getSpeech() {
            return speech;
        }

        public int getNonSpeech() {
            return nonSpeech;
        }
    }

    /**
     * Ten ints, one for each half-star step from half a star up to five stars. Any order among
     * them is up to the data, since this class neither checks nor sorts them. A missing step reads
     * as 0.
     */
    public static class PaperStandardBean {
        private int halfStar;
        private int oneStar;
        private int halfOneStar;
        private int twoStar;
        private int halfTwoStar;
        private int threeStar;
        private int halfThreeStar;
        private int fourStar;
        private int halfFourStar;
        private int fiveStar;

        public int getHalfStar() {
            return halfStar;
        }

        public int getOneStar() {
            return oneStar;
        }

        public int getHalfOneStar() {
            return halfOneStar;
        }

        public int getTwoStar() {
            return twoStar;
        }

        public int getHalfTwoStar() {
            return halfTwoStar;
        }

        public int getThreeStar() {
            return threeStar;
        }

        public int getHalfThreeStar() {
            return halfThreeStar;
        }

        public int getFourStar() {
            return fourStar;
        }

        public int getHalfFourStar() {
            return halfFourStar;
        }

        public int getFiveStar() {
            return fiveStar;
        }
    }

    /**
     * Holds four levels of content, each with its own criteria. Sentence and paragraph share the
     * same five fields. Word has pronunciation, phoneme and accent. Expand has no rhythm. Any
     * level can be null when absent.
     */
    public static class SoundStandardBean {
        private WordBean word;
        private SentenceBean sentence;
        private ParagraphBean paragraph;
        private ExpandBean expand;

        public WordBean getWord() {
            return word;
        }

        public SentenceBean getSentence() {
            return sentence;
        }

        public ParagraphBean getParagraph() {
            return paragraph;
        }

        public ExpandBean getExpand() {
            return expand;
        }

        /**
         * The word level: only pronunciation, phoneme and accent, with no fluency or grammar.
         */
        public static class WordBean {
            private int pronunciation;
            private int phoneme;
            private int accent;

            public int getPronunciation() {
                return pronunciation;
            }

            public int getPhoneme() {
                return phoneme;
            }

            public int getAccent() {
                return accent;
            }
        }

        /**
         * Same five fields as ParagraphBean, but a separate type, so neither can be passed where
         * the other is expected.
         */
        public static class SentenceBean {
            private int pronunciation;
            private int integrity;
            private int fluency;
            private int rhythm;
            private int grammar;

            public int getPronunciation() {
                return pronunciation;
            }

            public int getIntegrity() {
                return integrity;
            }

            public int getFluency() {
                return fluency;
            }

            public int getRhythm() {
                return rhythm;
            }

            public int getGrammar() {
                return grammar;
            }
        }

        public static class ParagraphBean {
            private int pronunciation;
            private int integrity;
            private int fluency;
            private int rhythm;
            private int grammar;

            public int getPronunciation() {
                return pronunciation;
            }

            public int getIntegrity() {
                return integrity;
            }

            public int getFluency() {
                return fluency;
            }

            public int getRhythm() {
                return rhythm;
            }

            public int getGrammar() {
                return grammar;
            }
        }

        /**
         * Like sentence and paragraph but without rhythm. Code that handles all levels alike must
         * not ask for it.
         */
        public static class ExpandBean {
            private int pronunciation;
            private int integrity;
            private int fluency;
            private int grammar;

            public int getPronunciation() {
                return pronunciation;
            }

            public int getIntegrity() {
                return integrity;
            }

            public int getFluency() {
                return fluency;
            }

            public int getGrammar() {
                return grammar;
            }
        }
    }
}
