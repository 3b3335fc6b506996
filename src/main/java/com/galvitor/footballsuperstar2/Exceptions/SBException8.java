package com.galvitor.footballsuperstar2.Exceptions;

// Thrown by LeagueActivity.refreshTitle for breadcrumb 8 (UserManager.sbTest); the class name is the breadcrumb.
public class SBException8 extends RuntimeException {
}
