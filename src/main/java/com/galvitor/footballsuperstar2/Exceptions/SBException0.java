package com.galvitor.footballsuperstar2.Exceptions;

// Thrown by LeagueActivity.refreshTitle for breadcrumb 0 (UserManager.sbTest); the class name is the breadcrumb.
public class SBException0 extends RuntimeException {
}
