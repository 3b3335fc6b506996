package com.galvitor.footballsuperstar2.Exceptions;

// Thrown by LeagueActivity.refreshTitle for breadcrumb 10 (UserManager.sbTest); the class name is the breadcrumb.
public class SBException10 extends RuntimeException {
}
