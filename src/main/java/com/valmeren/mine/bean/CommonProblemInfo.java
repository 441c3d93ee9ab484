/*
 * Holds one group of common questions with its child questions, giving getters only for the data
 * and setters only for the group's isCheck and each child's isOpen flag. Those flags are the only
 * state a list can flip, marking the chosen group and which answers are expanded.
 */
package com.valmeren.mine.bean;

import java.util.List;

/**
 * 常见问题分组：name、icon 与其下的问题 commonProblem；title、content、isCheck 供单条展示
 */
public class CommonProblemInfo {
    private String name;
    private String icon;
    private String title;
    private String content;
    private boolean isCheck;
    private List<ChildDataBean> commonProblem;

    public String getName() { return name; }
    public String getIcon() { return icon; }
    public String getTitle() { return title; }
    public String getContent() { return content; }
    public boolean isCheck() { return isCheck; }
    public void setCheck(boolean check) { isCheck = check; }
    public List<ChildDataBean> getCommonProblem() { return commonProblem; }

    /** 一个问题与其答案，isOpen 为展开状态 */
    public static class ChildDataBean {
        private String title;
        private String answer;
        private boolean isOpen;

        public String getTitle() { return title; }
        public String getAnswer() { return answer; }
        public boolean isOpen() { return isOpen; }
        public void setOpen(boolean open) { isOpen = open; }
    }
}
