package com.galvitor.footballsuperstar2.Exceptions;

// Thrown by LeagueActivity.refreshTitle for breadcrumb 4 (UserManager.sbTest); the class name is the breadcrumb.
public class SBException4 extends RuntimeException {
}
